/*
 * Wires the full service graph for one module at construction: a REST client for the out API, the
 * Flux API from a lazy holder, two SharedPreferences files named after the module, and the data
 * sources, repositories and use cases built on them. One FluxWorkflow is shared by the next-step,
 * get-step and session-flow use cases. One FluxOutputRepository is shared by the next-step and
 * save-outputs use cases, so state written through one is seen by the others. The session storage
 * also backs the step cache, output and session data sources, so clearing the session preferences
 * empties all three.
 */
package com.tortadex.android.fluxclient.configuration;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.tortadex.android.charlie_toolkit.storage.SharedPreferencesStorage;
import com.tortadex.android.components.event.ComponentEventManager;
import com.tortadex.android.components.ui.ValidationRegistry;
import com.tortadex.android.components.ui.modal.ModalOutputResolver;
import com.tortadex.android.fluxclient.datasource.cache.StepCacheStore;
import com.tortadex.android.fluxclient.datasource.flow.FlowLocalDataSourceImpl;
import com.tortadex.android.fluxclient.datasource.flow.FlowRemoteDataSourceImpl;
import com.tortadex.android.fluxclient.datasource.output.OutputDataSourceImpl;
import com.tortadex.android.fluxclient.datasource.session.SessionStorageDataSourceImpl;
import com.tortadex.android.fluxclient.networking.FluxApi;
import com.tortadex.android.fluxclient.repository.flow.FlowRepository;
import com.tortadex.android.fluxclient.repository.output.FluxOutputRepository;
import com.tortadex.android.fluxclient.repository.session.SessionRepository;
import com.tortadex.android.fluxclient.usecase.flow.GetNextStepWithConnectionUseCase;
import com.tortadex.android.fluxclient.usecase.flow.GetStepUseCase;
import com.tortadex.android.fluxclient.usecase.initflow.SessionFlowUseCase;
import com.tortadex.android.fluxclient.usecase.output.SaveOutputsUseCase;
import com.tortadex.android.fluxclient.workflow.FluxWorkflow;
import com.tortadex.android.golf.usercase.GolfApi;
import com.tortadex.android.golf.usercase.GolfUseCaseImpl;
import com.tortadex.android.golf.usercase.RequestOutUseCase;
import com.tortadex.android.nfc.configuration.LibContainer;
import com.tortadex.android.nfc.configuration.OfflineModuleSetup;
import com.tortadex.android.nfc.template.TemplateRendererProvider;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.restclient.RestClient;

import de.greenrobot.event.g;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class FluxServiceContainer {
   public final SharedPreferencesStorage sessionStorage;
   public final SharedPreferencesStorage installationStorage;
   public final SharedPreferences sessionPreferences;
   public final GetNextStepWithConnectionUseCase flowUseCase;
   public final GetStepUseCase flowStateUseCase;
   public final SessionFlowUseCase initFlowUseCase;
   public final SaveOutputsUseCase outputUseCase;
   public final GolfApi outApi;
   public final RequestOutUseCase outRequestUseCase;
   public final StepCacheStore stepCacheStore;
   public final FluxWorkflow workflow;
   public final FluxOutputRepository outputRepository;
   /**
    * Read once inside the constructor, so the lazy initializer runs while the container is being
    * built rather than on first later use.
    */
   public final Lazy apiLazy;

   public FluxServiceContainer(Application application, FluxClientConfiguration dataSource, OfflineModuleSetup nfcConfiguration) {
      super();
      LandingUtils.checkParameterNotNull((Object)application, "application");
      LandingUtils.checkParameterNotNull((Object)dataSource, "dataSource");
      this.workflow = new FluxWorkflow();
      this.apiLazy = LazyKt.lazy(LibContainerApi.INSTANCE);

      // Uses a fixed base URL that does not depend on dataSource.getBaseUrl, which only the remote
      // flow source receives.
      Object outApiInstance = RestClient.builder("https://api.marketplace.example/").create(GolfApi.class);
      LandingUtils.checkNotNullValue(outApiInstance, "newBuilder(BASE_URL).create(OutApi::class.java)");
      this.outApi = (GolfApi)outApiInstance;
      // Each file name is the module name plus a suffix. For example, module name checkout gives
      // checkoutSESSION and checkoutINSTALLATION, so different modules keep separate files.
      // FluxClientConfigurator.resetSession clears only the SESSION file.
      this.sessionPreferences = application.getSharedPreferences(dataSource.getModuleName() + "SESSION", Context.MODE_PRIVATE);
      SharedPreferences installationPreference = application.getSharedPreferences(dataSource.getModuleName() + "INSTALLATION", Context.MODE_PRIVATE);
      LandingUtils.checkNotNullValue(this.sessionPreferences, "sessionPreference");
      this.sessionStorage = new SharedPreferencesStorage(this.sessionPreferences);
      LandingUtils.checkNotNullValue(installationPreference, "installationPreference");
      this.installationStorage = new SharedPreferencesStorage(installationPreference);
      String baseUrl = dataSource.getBaseUrl();
      String scope = dataSource.getScope();
      String moduleVersion = dataSource.getModuleVersion();
      FluxApi fluxApi = (FluxApi)this.apiLazy.getValue();
      LandingUtils.checkNotNullValue(fluxApi, "api");
      FlowRemoteDataSourceImpl flow = new FlowRemoteDataSourceImpl(baseUrl, scope, moduleVersion, fluxApi);
      this.stepCacheStore = new StepCacheStore(this.sessionStorage);
      LibContainer libContainer;
      TemplateRendererProvider template;
      // The template stays null when no offline setup was given or when getOrCreateLibContainer
      // returns null. The local flow source is then built without a template.
      if (nfcConfiguration != null && (libContainer = nfcConfiguration.getOrCreateLibContainer(application)) != null) {
         template = libContainer.template;
      } else {
         template = null;
      }

      FlowLocalDataSourceImpl flowLocal = new FlowLocalDataSourceImpl(template, this.stepCacheStore, application);
      OutputDataSourceImpl outputData = new OutputDataSourceImpl(this.sessionStorage);
      SessionStorageDataSourceImpl sessionData = new SessionStorageDataSourceImpl(this.sessionStorage);
      // The module version goes both here and to the remote flow source.
      GolfUseCaseImpl golfUseCase = new GolfUseCaseImpl(this.outApi, dataSource.getModuleVersion());
      // Combines the remote source, configured with the module's base URL, scope and version, with
      // the local source backed by the step cache.
      FlowRepository flowRepository = new FlowRepository(flow, flowLocal);
      SessionRepository sessionRepository = new SessionRepository(sessionData);
      this.outputRepository = new FluxOutputRepository(outputData);
      // Besides the shared repositories and workflow, this use case also receives the Application
      // and the module name.
      this.flowUseCase = new GetNextStepWithConnectionUseCase(this.outputRepository, flowRepository, sessionRepository, this.workflow, application, dataSource.getModuleName());
      this.flowStateUseCase = new GetStepUseCase(this.workflow);
      this.initFlowUseCase = new SessionFlowUseCase(sessionRepository, flowRepository, this.workflow, application);
      this.outputUseCase = new SaveOutputsUseCase(this.outputRepository);
      this.outRequestUseCase = new RequestOutUseCase(golfUseCase);
   }

   /**
    * Each call builds a new resolver over this container's session and installation storage. The
    * parameter types match FluxClientConfigurator's componentMap, eventBus, componentEventManager
    * and validatorsManager fields. Any null argument fails the checks before construction.
    */
   public final ModalOutputResolver createModalManager(Map componentMapping, g componentFactory, ComponentEventManager eventManager, ValidationRegistry validatorsManager) {
      LandingUtils.checkParameterNotNull(componentMapping, "componentMapping");
      LandingUtils.checkParameterNotNull((Object)componentFactory, "componentFactory");
      LandingUtils.checkParameterNotNull((Object)eventManager, "eventManager");
      LandingUtils.checkParameterNotNull((Object)validatorsManager, "validatorsManager");
      return new ModalOutputResolver(this.sessionStorage, this.installationStorage, componentMapping, componentFactory, eventManager, validatorsManager);
   }
}
