/*
 * Builds, in one constructor, every object the account feature shares: REST service proxies,
 * session and installation preference stores, the account repository and use case, step-event and
 * component-event managers, and UI registries. MyAccountModule creates one instance lazily and
 * hands out these fields, so everything here lives as long as that static reference. The
 * constructor order matters because later objects are built from earlier fields.
 */
package com.tortadex.android.myaccount;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.tortadex.android.charlie_toolkit.storage.SharedPreferencesStorage;
import com.tortadex.android.components.event.ComponentEventManager;
import com.tortadex.android.components.event.StepEventManager;
import com.tortadex.android.components.event.StepEventRepositoryImpl;
import com.tortadex.android.components.ui.ComponentLayoutManager;
import com.tortadex.android.components.ui.RowTypeRegistry;
import com.tortadex.android.components.ui.ValidationRegistry;
import com.tortadex.android.golf.usercase.GolfApi;
import com.tortadex.android.golf.usercase.GolfUseCaseImpl;
import com.tortadex.android.golf.usercase.RequestOutUseCase;
import com.tortadex.android.myaccount.network.AccountApi;
import com.tortadex.android.myaccount.repository.AccountRepositoryImpl;
import com.tortadex.android.myaccount.ui.component.ProfileHeaderLayout;
import com.tortadex.android.myaccount.ui.row.DividerRowType;
import com.tortadex.android.myaccount.ui.row.NotificationsRowType;
import com.tortadex.android.myaccount.ui.row.ProfileInformationRowType;
import com.tortadex.myaccount.model.event.CreateTocEvent;
import com.tortadex.myaccount.model.event.StopRealTimeTracking;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.restclient.RestClient;

import de.greenrobot.event.g;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.EmptyList;

import com.facebook.appevents.integrity.a;
import com.facebook.imagepipeline.bitmaps.c;

public final class MyAccountDependencies {
    public Application application;
    public final Lazy apiLazy;
    public final ComponentEventManager componentEventManager;
    public final GolfApi outApi;
    public final RequestOutUseCase accountUseCase;
    public final AccountRepositoryImpl repository;
    public final SharedPreferencesStorage sessionStorage;
    public final SharedPreferencesStorage installationStorage;
    public final SharedPreferences sessionPreferences;
    public final ValidationRegistry uiManager;
    public final LinkedHashMap profileHeaders;
    public final g eventBus;
    public final StepEventManager stepEventManager;

    /**
     * All wiring runs eagerly. A failure in any step, such as a null application, aborts the whole
     * instance.
     */
    public MyAccountDependencies(Application application) {
        LandingUtils.checkNotNullParameter(application, "application");
        this.application = application;
        // apiLazy must be assigned here before it is read below. Calling getValue during
        // construction resolves the lazy value immediately rather than on first use.
        this.apiLazy = LazyKt.lazy(DependenciesApiProvider.INSTANCE);
        // A proxy bound to the fixed base URL; accountUseCase below wraps it, so this field must
        // be set first.
        Object client = RestClient.newBuilder("https://api.shipping.example/").create(GolfApi.class);
        LandingUtils.checkNotNullExpressionValue(client, "newBuilder(BASE_URL)\n   …reate(OutApi::class.java)");
        this.outApi = (GolfApi) client;
        SharedPreferences sharedPreferences = this.application.getSharedPreferences("MY_ACCOUNTSESSION", Context.MODE_PRIVATE);
        // Kept as a raw SharedPreferences as well as wrapped, because
        // MyAccountModule.clearSessionModuleData clears it directly.
        this.sessionPreferences = sharedPreferences;
        // Installation data uses a separate preferences file, so clearing the session file leaves
        // it intact.
        SharedPreferences sharedPreferences2 = this.application.getSharedPreferences("MY_ACCOUNTINSTALLATION", Context.MODE_PRIVATE);
        LandingUtils.checkNotNullExpressionValue(sharedPreferences, "sessionPreference");
        this.sessionStorage = new SharedPreferencesStorage(sharedPreferences);
        LandingUtils.checkNotNullExpressionValue(sharedPreferences2, "installationPreference");
        this.installationStorage = new SharedPreferencesStorage(sharedPreferences2);
        // The repository depends on this resolved api, so the lazy value must exist before the
        // next line runs.
        AccountApi api = (AccountApi) this.apiLazy.getValue();
        LandingUtils.checkNotNullExpressionValue(api, "api");
        this.repository = new AccountRepositoryImpl(api, c.v(MyAccountModule.INSTANCE));
        this.accountUseCase = new RequestOutUseCase(new GolfUseCaseImpl(this.outApi, "4.1.0"));
        List events = a.v(new Class[]{StopRealTimeTracking.class, CreateTocEvent.class});
        this.stepEventManager = new StepEventManager(events, new StepEventRepositoryImpl());
        List emptyList = EmptyList.INSTANCE;
        // Both arguments are the same shared empty-list instance.
        this.uiManager = new ValidationRegistry(emptyList, emptyList);
        // The cast requires mapComponents to return a LinkedHashMap; any other Map type throws
        // ClassCastException here.
        this.profileHeaders = (LinkedHashMap) ComponentLayoutManager.defaultInstance.mapComponents(a.u(ProfileHeaderLayout.class));
        List rowTypes = a.v(new Class[]{NotificationsRowType.class, DividerRowType.class, ProfileInformationRowType.class});
        this.eventBus = new g(new RowTypeRegistry(rowTypes));
        this.componentEventManager = new ComponentEventManager();
    }
}
