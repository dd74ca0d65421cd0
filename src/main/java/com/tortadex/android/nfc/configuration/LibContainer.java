/*
 * Builds one module's service objects from an OfflineModuleDataSource: a ModuleApi held through
 * Lazy, one OfflineModuleRepository, and three objects tied to the module name. The repository
 * combines the api, the source's base URL and version with a provider taken from
 * OfflineModuleSetup.LibContainer, and both use cases share that same repository instance.
 */
package com.tortadex.android.nfc.configuration;

import android.app.Application;

import com.tortadex.android.nfc.networking.ModuleApi;
import com.tortadex.android.nfc.repository.OfflineModuleRepository;
import com.tortadex.android.nfc.template.TemplateRendererProvider;
import com.tortadex.android.nfc.usecase.SyncPendingDataUseCase;
import com.tortadex.android.nfc.usecase.TemplateAndDataResolverUseCase;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.Lazy;

public final class LibContainer {
    public final SyncPendingDataUseCase useCase;
    public final Lazy api;
    public final TemplateAndDataResolverUseCase uploadUseCase;
    public final TemplateRendererProvider template;

    public LibContainer(Application application, OfflineModuleDataSource dataSource) {
        LandingUtils.checkParameterNotNull(application, "application");
        LandingUtils.checkParameterNotNull(dataSource, "dataSource");

        OfflineModuleSetup.LibContainer setup = new OfflineModuleSetup.LibContainer(dataSource);
        api = kotlin.LazyKt.lazy(setup::getApi);

        // Reading the value here forces the lazy api during construction, so creating a container
        // always creates the api, and a failure there fails the constructor.
        ModuleApi api = (ModuleApi) this.api.getValue();
        String baseUrl = dataSource.baseURL;
        String moduleVersion = dataSource.moduleVersion;

        LandingUtils.checkNotNullValue(api, "api");
        kotlin.jvm.functions.Function0<String> repositoryProvider = setup.getRepository();

        OfflineModuleRepository repository = new OfflineModuleRepository(api, baseUrl, repositoryProvider, moduleVersion);
        String moduleName = dataSource.moduleName;

        useCase = new SyncPendingDataUseCase(moduleName, repository);

        moduleName = dataSource.moduleName;
        uploadUseCase = new TemplateAndDataResolverUseCase(moduleName, repository);

        moduleName = dataSource.moduleName;
        template = new TemplateRendererProvider(moduleName);
    }
}
