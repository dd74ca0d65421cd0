/*
 * Builds one of four unified-onboarding challenge ViewModels from a ChallengeResponse, chosen by
 * the int type fixed at construction. Each branch reads the token and tracking ids from the
 * response's unifiedOnboarding JSON. It then wires a fresh validation handler, remote JSON
 * adapter, tracking builder and event filter around one experiments map. The store branch also
 * builds a REST client and places presenter. The CreationExtras overload passes the factory
 * itself, the class and the extras to the same helper in every branch.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.addresses;

import com.quanerex.android.remedy.unified_onboarding.tracking.TrackingHistory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.quanerex.android.remedy.unified_onboarding.tracking.ChallengeEventFilter;
import com.google.gson.JsonObject;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.portable_widget.data.remote.PortableWidgetJsonAdapter;
import com.quanerex.android.remedy.dtos.responses.ChallengeResponse;
import com.quanerex.android.remedy.unified_onboarding.challenges.multi_input.MultiInputViewModel;
import com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.OUSchedulerViewModel;
import com.quanerex.android.remedy.unified_onboarding.challenges.store.StoreViewModel;
import com.quanerex.android.remedy.unified_onboarding.challenges.store.data.PlacesPresenter;
import com.quanerex.android.remedy.unified_onboarding.challenges.store.data.PlacesService;
import com.quanerex.android.remedy.unified_onboarding.tracking.TrackingEventBuilder;
import com.quanerex.android.remedy.unified_onboarding.validations.handlers.ValidationHandler;
import com.quanerex.android.restclient.RestClient;
import com.quanerex.android.restclient.RestClientBuilder;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class AddressesViewModelFactory implements ViewModelProvider.Factory {

    /**
     * Selects the ViewModel to create: 0 address, 1 multi input, 2 business schedule, any other value store.
     */
    public final int type;

    /**
     * Unified onboarding data of the challenge, holding the token and track information
     */
    public final JsonObject unifiedOnboarding;

    /**
     * ChallengeResponse holding the challenge related information
     */
    public final ChallengeResponse challengeResponse;

    /** The merged helper androidx.camera.core.impl.utils.r's JSON role: a string member, or null when absent. */
    static final class r {
        /**
         * Returns null when the object is null, the key is missing or its value is JSON null.
         * Otherwise it returns Gson's getAsString, so a number 42 comes back as "42" and a nested
         * object throws.
         */
        static String u(JsonObject jsonObject, String key) {
            return jsonObject == null || jsonObject.get(key) == null || jsonObject.get(key).isJsonNull() ? null : jsonObject.get(key).getAsString();
        }
    }

    public AddressesViewModelFactory(ChallengeResponse challengeResponse, int type) {
        this.type = type;
        if (type != 3) {
            LandingUtils.checkParameterNotNull(challengeResponse, "challengeResponse");
        }

        this.challengeResponse = challengeResponse;
        // Captured once here and read by every branch of create.
        this.unifiedOnboarding = challengeResponse.challenge.unifiedOnboarding;
    }

    /**
     * Creates the challenge ViewModel selected by the factory type, with all params it requires.
     *
     * @param modelClass - Challenge ViewModel Class
     * @return The ViewModel for the challenge.
     */
    @Override
    public final ViewModel create(Class modelClass) {
        // Types 0, 1 and 2 differ only in the ViewModel class and the tracking name ("address",
        // "multi_input", "business_schedule"). Any other value, 3 included, builds the store
        // ViewModel.
        switch (this.type) {
            case 0:
                {
                    // The requested class does not steer the choice; only type does.
                    LandingUtils.checkParameterNotNull(modelClass, "modelClass");

                    // The same map instance goes to the ValidationHandler and to the ViewModel, so
                    // both work on one experiments map.
                    HashMap experiments = new HashMap();
                    // Missing or JSON-null keys become null strings through r.u instead of
                    // throwing.
                    String token = r.u(this.unifiedOnboarding, "token");
                    String trackId = r.u(this.unifiedOnboarding, "track_id");
                    String trackSessionId = r.u(this.unifiedOnboarding, "track_session_id");
                    String trackInitiative = r.u(this.unifiedOnboarding, "track_initiative");
                    String trackSessionIdFrom = r.u(this.unifiedOnboarding, "track_session_id_from");

                    // Each call creates a new TrackingHistory, so ViewModels built by this factory
                    // never share tracking history.
                    return new AddressesChallengeViewModel(this.challengeResponse,
                        new ValidationHandler(experiments), new PortableWidgetJsonAdapter(token), new TrackingEventBuilder(new TrackingHistory(), trackId,
                        trackInitiative, "address", trackSessionId, trackSessionIdFrom),
                        new ChallengeEventFilter(), experiments);
                }
            case 1:
                {
                    LandingUtils.checkParameterNotNull(modelClass, "modelClass");

                    HashMap experiments = new HashMap();
                    String token = r.u(this.unifiedOnboarding, "token");
                    String trackId = r.u(this.unifiedOnboarding, "track_id");
                    String trackSessionId = r.u(this.unifiedOnboarding, "track_session_id");
                    String trackInitiative = r.u(this.unifiedOnboarding, "track_initiative");
                    String trackSessionIdFrom = r.u(this.unifiedOnboarding, "track_session_id_from");

                    // Same wiring as the address branch; only the ViewModel class and the
                    // "multi_input" tracking name change.
                    return new MultiInputViewModel(this.challengeResponse,
                        new ValidationHandler(experiments), new PortableWidgetJsonAdapter(token), new TrackingEventBuilder(new TrackingHistory(), trackId,
                        trackInitiative, "multi_input", trackSessionId, trackSessionIdFrom),
                        new ChallengeEventFilter(), experiments);
                }
            case 2:
                {
                    LandingUtils.checkParameterNotNull(modelClass, "modelClass");

                    HashMap experiments = new HashMap();
                    String token = r.u(this.unifiedOnboarding, "token");
                    String trackId = r.u(this.unifiedOnboarding, "track_id");
                    String trackSessionId = r.u(this.unifiedOnboarding, "track_session_id");
                    String trackInitiative = r.u(this.unifiedOnboarding, "track_initiative");
                    String trackSessionIdFrom = r.u(this.unifiedOnboarding, "track_session_id_from");

                    // Same wiring again, with OUSchedulerViewModel and the "business_schedule"
                    // tracking name.
                    return new OUSchedulerViewModel(this.challengeResponse,
                        new ValidationHandler(experiments), new PortableWidgetJsonAdapter(token), new TrackingEventBuilder(new TrackingHistory(), trackId,
                        trackInitiative, "business_schedule", trackSessionId, trackSessionIdFrom),
                        new ChallengeEventFilter(), experiments);
                }
            default:
                {
                    // Unlike the other branches, this one does not check modelClass for null.
                    HashMap experiments = new HashMap();
                    String token = r.u(this.unifiedOnboarding, "token");
                    String trackSessionId = r.u(this.unifiedOnboarding, "track_session_id");
                    String trackId = r.u(this.unifiedOnboarding, "track_id");
                    String trackInitiative = r.u(this.unifiedOnboarding, "track_initiative");
                    String trackSessionIdFrom = r.u(this.unifiedOnboarding, "track_session_id_from");

                    ValidationHandler validationHandler = new ValidationHandler(experiments);
                    PortableWidgetJsonAdapter remoteAdapter = new PortableWidgetJsonAdapter(token);
                    TrackingEventBuilder trackingBuilder = new TrackingEventBuilder(new TrackingHistory(), trackId,
                        trackInitiative, "store", trackSessionId, trackSessionIdFrom);
                    ChallengeEventFilter eventFilter = new ChallengeEventFilter();

                    // Every create call in this branch builds a new REST client with RxJava2 call
                    // adapters and 30-second connect, read and write timeouts.
                    RestClientBuilder builder = RestClient.newBuilder("https://api.payments.example/");
                    builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
                    TimeUnit unit = TimeUnit.SECONDS;
                    builder.connectTimeout(30L, unit);
                    builder.readTimeout(30L, unit);
                    builder.writeTimeout(30L, unit);
                    PlacesService placesService = builder.create(PlacesService.class);
                    // The places service is wrapped in the presenter that StoreViewModel receives as
                    // its last argument.
                    PlacesPresenter presenterAdapter = new PlacesPresenter(placesService);

                    // StoreViewModel takes the same six arguments as the other branches, with the
                    // presenter added last.
                    return new StoreViewModel(this.challengeResponse, validationHandler, remoteAdapter, trackingBuilder,
                        eventFilter, experiments, presenterAdapter);
                }
        }
    }

    @Override
    public final ViewModel create(Class modelClass, CreationExtras extras) {
        switch (this.type) {
            case 0:
                // All four branches make the same call with the factory, the requested class and
                // the extras, so type does not change the arguments passed here.
                return androidx.camera.core.processing.i.a(this, modelClass, extras);
            case 1:
                return androidx.camera.core.processing.i.a(this, modelClass, extras);
            case 2:
                return androidx.camera.core.processing.i.a(this, modelClass, extras);
            default:
                return androidx.camera.core.processing.i.a(this, modelClass, extras);
        }
    }
}
