/*
 * Runs a server-defined step flow: it holds the current step, turns view and bus events into
 * component, step and custom-event actions, stores the values the user entered, and syncs them to
 * the backend. A sync starts in sync(), which sets the loading state, records the target step and
 * asks for a location. Either location callback then builds a FlowSyncDTO from the workflow
 * manager, stored outputs, session data and the position, and sends it through the REST client.
 * The bus answers with onFlowSyncSuccess or onFlowSyncError; results that arrive with no view
 * attached are parked in fields and replayed on the next attachView. Subclasses supply step and
 * component values through getStepValue and getComponentValue.
 */
package com.tortadex.driver.presenterview.flow;

import android.content.Context;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.JsonParser;
import com.google.firebase.perf.metrics.Trace;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.tortadex.android.stimulator.Stimulator;
import com.tortadex.driver.BaseApplication;
import com.tortadex.driver.ModuleHub;
import com.tortadex.driver.R;
import com.tortadex.driver.WorkFlowManager;
import com.tortadex.driver.api.DriverFlowAPI;
import com.tortadex.driver.di.Logistics;
import com.tortadex.driver.login.MeliDriverAuthenticationSiteManager;
import com.tortadex.driver.model.DriverGeofence;
import com.tortadex.driver.model.FlowDTO;
import com.tortadex.driver.model.FlowSyncDTO;
import com.tortadex.driver.model.PositionDTO;
import com.tortadex.driver.model.components.event.ComponentObservedEventDTO;
import com.tortadex.driver.model.components.event.ComponentPostedEventDTO;
import com.tortadex.driver.model.components.event.actions.ChangeVisibilityAction;
import com.tortadex.driver.model.customevent.CustomEventBaseDataDTO;
import com.tortadex.driver.model.customevent.CustomEventDTO;
import com.tortadex.driver.model.list.ModalDTO;
import com.tortadex.driver.model.rttnavigation.FleetTermsAndConditionsDTO;
import com.tortadex.driver.model.step.BaseStepDTO;
import com.tortadex.driver.model.step.ComponentDTO;
import com.tortadex.driver.model.step.ConnectionDTO;
import com.tortadex.driver.model.step.OnboardingDTO;
import com.tortadex.driver.model.step.StepDTO;
import com.tortadex.driver.model.step.StepDataDTO;
import com.tortadex.driver.model.tracks.TrackDTO;
import com.tortadex.driver.model.tracks.TrackingEvent;
import com.tortadex.driver.notifications.configuration.MeliDriverNotificationConfigurator;
import com.tortadex.driver.presenterview.MeliDriverGenericPresenter;
import com.tortadex.driver.service.MeliDriverLocationProvider;
import com.tortadex.driver.step.scanner.util.ScanTracker;
import com.tortadex.driver.tracking.FlowTracker;
import com.tortadex.driver.util.DispatcherLegacyFlowHelper;
import com.tortadex.driver.util.DriverSharedPreferences;
import com.tortadex.driver.util.LocaleContextWrapper;
import com.tortadex.driver.util.MelidriverFlowSessionDataManager;
import com.tortadex.driver.util.NetworkEndpointUtils;
import com.tortadex.driver.util.ViewUtils;
import com.tortadex.driver.util.customevents.CustomEventHandlerBaseFactory;
import com.tortadex.driver.util.customevents.CustomEventHandlerFactory;
import com.tortadex.driver.util.error.ErrorUtils;
import com.tortadex.driver.util.error.UIErrorHandler;
import com.tortadex.driver.view.tooltip.TooltipWasReadEvent;
import com.quanerex.android.data_dispatcher.core.ThreadMode;
import com.quanerex.android.data_dispatcher.core.Subscriber;
import com.quanerex.android.restclient.adapter.bus.entity.PendingRequest;
import com.quanerex.android.restclient.adapter.bus.entity.RequestException;
import com.quanerex.android.restclient.adapter.bus.tag.RequesterId;

import java.lang.ref.WeakReference;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;

import retrofit2.Response;

/**
 * Base presenter for flow screens. It listens on two channels: the REST bus, registered in
 * onViewCreate under the proxy key, and the data dispatcher through Subscriber, whose events
 * arrive in onEvent. Most methods use workFlowManager and currentStep without guards, so init must
 * run first.
 */
public abstract class MeliDriverFlowPresenter<V extends MeliDriverFlowView> extends MeliDriverGenericPresenter<V> implements MeliDriverLocationProvider.LocationListener, Subscriber {
    private static final String DELIVERY_FAILED_ERROR_TRACK_LABEL = "DELIVERY_FAILED";
    private static final String HAD_SENT_ON_CREATE_EVENT = "HAD_SENT_ON_CREATE_EVENT";
    private static final int INVALID_SESSION_ID = 403;
    public static final String NAME = "unread_messages";
    public static final String NEEDS_FLOW_REQUEST_KEY = "NEEDS_FLOW_REQUEST";
    public static final String NOTIFICATION_NAME_KEY = "notification_name";
    private static final String NOT_DELIVERED_FAILED_ERROR_TRACK_LABEL = "NOT_DELIVERED_FAILED";
    private static final String REFRESH_CONNECTION = "refresh_connection";
    public static final String RESOURCE_ID_KEY = "resource_id";
    public static final String UNREAD_MESSAGES_COUNT_KEY = "unread_messages_count";
    // Sync results that arrived while the view was detached; delivered on the next attach.
    public FlowDTO pendingFlowResponse;
    public RequestException pendingSyncError;
    /**
     * Built once in the constructor. Every request it makes carries the RequesterId built from
     * proxyKey, so bus results reach this presenter's registration.
     */
    private final DriverFlowAPI flowAPI;
    /**
     * Set by setShowingStep or setCurrentStep. Most step logic returns early or does nothing while
     * it is null.
     */
    private StepDTO currentStep;
    /**
     * Geofences from a sync that was processed while the view was detached. attachView passes them
     * to the view and then clears the field.
     */
    private List<DriverGeofence> geofencesToRestore;
    /**
     * Guards the single "on_view_created" dispatch. It is written to the saved-state bundle, so a
     * recreated view does not send the event a second time.
     */
    public boolean hadSentOnCreateEvent;
    /**
     * Mock flag of the last position received in onLocationUpdated. It is passed along with
     * geofences, and it keeps its old value when no location is found.
     */
    private boolean isLocationMocked;
    /**
     * When true at attach, attachView syncs instead of rendering the step. It is cleared on sync
     * success and on sync error, and restored from saved state in onViewCreated.
     */
    private boolean needsFlowRequest;
    /**
     * Target step of the last sync. It goes into the sync payload, and the retry listener reuses
     * it.
     */
    private String nextStep;
    private final String proxyKey;
    /**
     * Reset in onViewCreated, so the first attach after a view is created renders the step in
     * full; later attaches only rebind data.
     */
    private boolean stepVisualized;
    /**
     * Extra data from the last continueWithFlow call. It is sent as "submit_data" and cleared only
     * when a sync response is processed.
     */
    private HashMap<String, Object> submitData;
    /**
     * Handle of the last sync sent. onNavigateBack cancels it if it is still live.
     */
    private PendingRequest syncRequest;
    public FleetTermsAndConditionsDTO termsAndConditionsDTO;
    public WorkFlowManager workFlowManager;
    /**
     * Main-looper handler. attachView posts replay work here, so that work runs after attachView
     * has returned.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Builds the REST client against the endpoint for this context. The bus adapter makes API
     * calls return PendingRequest and publish their results on the event bus, and the Gson
     * converter parses the bodies. The context is held weakly, so getContext can return null once
     * it has been collected.
     */
    public MeliDriverFlowPresenter(Context context, String proxyKey) {
        this.proxyKey = proxyKey;
        com.quanerex.android.restclient.RestClientBuilder builder = com.quanerex.android.restclient.RestClient.newBuilder(NetworkEndpointUtils.INSTANCE.getApiEndpointUrl(context));
        builder.addCallAdapterFactory(new com.quanerex.android.restclient.adapter.bus.BusCallAdapterFactory());
        builder.addConverterFactory(com.quanerex.android.restclient.converter.ResponseConverterFactory.createGson());
        // Ties each request to the same RequesterId that onViewCreate registers on the bus;
        // without it, responses would not reach this presenter.
        RequesterId id = RequesterId.from(proxyKey);
        builder.headers.put(RequesterId.class, id);
        this.flowAPI = builder.create(DriverFlowAPI.class);
        this.context = new WeakReference<>(context);
    }

    /**
     * Shows the step's onboarding dialog only when its observed events contain this event id and
     * that event's action is a change-visibility action set to "visible".
     */
    private void checkOnboardingEvent(String event) {
        StepDataDTO data;
        StepDTO stepDTO = this.currentStep;
        if (stepDTO != null && stepDTO.getData() != null && (data = this.currentStep.getData()) != null) {
            OnboardingDTO onboardingDTO = data.getOnboarding();
            if (onboardingDTO == null || onboardingDTO.getObservedEvent() == null) {
                return;
            }
            ComponentObservedEventDTO componentObservedEventDTO = componentObservedEventData(onboardingDTO.getObservedEvent(), event);
            if (componentObservedEventDTO != null && shouldShowComponentOnEvent(componentObservedEventDTO)) {
                ((MeliDriverFlowView) getView()).showOnboardingDialog(onboardingDTO);
            }
        }
    }

    /**
     * Parses a stored output string as JSON. Text that fails to parse is wrapped as a string
     * primitive instead of throwing, so a plain value still reaches the sync data.
     */
    private JsonElement getJsonElement(String str) {
        try {
            return JsonParser.parseString(str);
        } catch (JsonSyntaxException unused) {
            return new JsonPrimitive(str);
        }
    }

    /**
     * Replays the parked response through the normal path, then clears the field so it is handled
     * only once.
     */
    private void processPendingFlowResponse() {
        processRequestResponse(this.pendingFlowResponse);
        this.pendingFlowResponse = null;
    }

    /**
     * Used when the session has expired at attach. It clears all flow data, not only filters, and
     * then returns the view to the entry point.
     */
    private void restartFlowAndNavigate() {
        restartEntireFlowData(false);
        startNewNavigation();
    }

    /**
     * Replays the parked error through onRequestError, then clears the field so it is handled only
     * once.
     */
    private void processPendingSyncError() {
        onRequestError(this.pendingSyncError);
        this.pendingSyncError = null;
    }

    /**
     * Skips the view call when no component observed the event.
     */
    private void sendEventToComponents(Map<String, ComponentObservedEventDTO> componentsEvents) {
        if (!componentsEvents.isEmpty()) {
            ((MeliDriverFlowView) getView()).sendEventToComponents(componentsEvents);
        }
    }

    /**
     * Returns true only when a dialog was shown; visualizeStep then skips tooltips. A repeatable
     * modal depends on a single global flag, which onRequestSuccess re-arms after each sync, so it
     * shows at most once per successful sync. A show-one-time modal is checked by its id, and that
     * id is recorded after it is shown.
     */
    private boolean showModalIfNeeded() {
        StepDataDTO stepData = null;
        StepDTO stepDTO = this.currentStep;
        if (stepDTO != null) {
            stepData = stepDTO.getData();
        }
        if (stepData != null && stepData.getModal() != null) {
            ModalDTO modalDTO = stepData.getModal();
            if (!modalDTO.isShowOneTime()) {
                if (DriverSharedPreferences.shouldShowDialog(getContext())) {
                    ((MeliDriverFlowView) getView()).showDialog(modalDTO);
                    DriverSharedPreferences.setShouldShowDialog(getContext(), false);
                    return true;
                }
            } else if (DriverSharedPreferences.shouldShowOneTimeDialog(getContext(), modalDTO.getId())) {
                ((MeliDriverFlowView) getView()).showDialog(modalDTO);
                DriverSharedPreferences.setShouldShowOneTimeDialog(getContext(), modalDTO.getId());
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Reads the workflow manager's current step, not the currentStep field. It sends that step's
     * page tracks and applies its background color only when the color is non-empty.
     */
    private void trackPageView(V view) {
        WorkFlowManager workFlowManager = this.workFlowManager;
        if (workFlowManager != null && workFlowManager.getCurrentStep() != null && this.workFlowManager.getCurrentStep().getData() != null) {
            StepDataDTO stepData = this.workFlowManager.getCurrentStep().getData();
            view.trackPage(stepData.getTracks());
            if (!TextUtils.isEmpty(stepData.getBackgroundColor())) {
                view.setBackgroundColor(stepData.getBackgroundColor());
            }
        }
    }

    /**
     * Copies every stored output into the sync data, replacing any key already present. Objects
     * and arrays go in as Gson trees and anything else as a string. For example, a stored "[1,2]"
     * becomes a JsonArray, while a stored 42 becomes the string "42".
     */
    private void translateOutputsToData(Map<String, Object> data) {
        Trace newTrace = com.google.firebase.perf.FirebasePerformance.startTrace("translateOutputsToData");
        Map<String, String> outputs = DriverSharedPreferences.getStoredOutputs(getContext());
        if (outputs != null) {
            for (Map.Entry<String, String> entry : outputs.entrySet()) {
                JsonElement jsonElement = getJsonElement(entry.getValue());
                Objects.requireNonNull(jsonElement);
                if (jsonElement instanceof JsonObject) {
                    data.put(entry.getKey(), jsonElement.getAsJsonObject());
                } else if (jsonElement instanceof JsonArray) {
                    data.put(entry.getKey(), jsonElement.getAsJsonArray());
                } else {
                    data.put(entry.getKey(), jsonElement.getAsString());
                }
            }
        }
        newTrace.stop();
    }

    /**
     * Calls showContent only when there is no error, so an error screen stays visible. The step is
     * always shown. Tooltips appear here only when no modal opened; otherwise the
     * ON_MODAL_DISMISSED event shows them later.
     */
    private void visualizeStep() {
        if (!hasError()) {
            showContent();
        }
        ((MeliDriverFlowView) getView()).showStep(this.currentStep);
        if (!showModalIfNeeded()) {
            ((MeliDriverFlowView) getView()).showTooltipIfExists(true, true);
        }
        this.stepVisualized = true;
    }

    /**
     * Asynchronous lookup. Its result comes back through onLocationUpdated or onLocationNotFound,
     * and both of these send the sync.
     */
    public void callMeliDriverLocationProvider() {
        new MeliDriverLocationProvider(false).obtainCurrentLocation(getContext(), this);
    }

    /**
     * Clears Fresco's image pipeline caches, skipping the call when the pipeline is null.
     */
    public void clearFrescoCache() {
        com.facebook.imagepipeline.core.ImagePipeline cache = Fresco.getImagePipeline();
        if (cache != null) {
            cache.clearCaches();
        }
    }

    /**
     * Linear search that returns the first event whose id matches. It returns null when the id is
     * empty, the list is null, or nothing matches.
     */
    public ComponentObservedEventDTO componentObservedEventData(List<ComponentObservedEventDTO> events, String eventId) {
        if (!TextUtils.isEmpty(eventId) && events != null) {
            Iterator<ComponentObservedEventDTO> it = events.iterator();
            while (it.hasNext()) {
                ComponentObservedEventDTO observedEventDTO = it.next();
                if (observedEventDTO.getId().equals(eventId)) {
                    return observedEventDTO;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Main transition entry. submitData is stored before any check, so it is kept even when the
     * method returns early. After the GPS gate, the current values are saved to stored outputs
     * before the connection for the action is looked up. A force-sync connection asks the server,
     * with that connection's target step; any other connection moves locally through the workflow
     * manager. An empty action, or one the step does not define, stops after the values are saved.
     */
    public void continueWithFlow(String action, boolean shouldShowTooltips, HashMap<String, Object> data) {
        this.submitData = data;
        StepDTO stepDTO = this.currentStep;
        if (stepDTO == null) {
            return;
        }
        // When the view requires GPS and it is off, the method returns before saving values, so
        // nothing from this step is stored until the user retries.
        if (getView() != null && ((MeliDriverFlowView) getView()).isForceGpsTurnOn() && MeliDriverLocationProvider.isGpsOff(getContext())) {
            ((MeliDriverFlowView) getView()).showGpsTurnOnDialog();
            return;
        }
        storeSelectedValues();
        Map<String, ConnectionDTO> connections = stepDTO.getConnections();
        if (connections != null && !TextUtils.isEmpty(action)) {
            ConnectionDTO connectionDTO = connections.get(action);
            if (connectionDTO != null) {
                if (connectionDTO.isForceSync()) {
                    sync(shouldShowTooltips, connectionDTO.getNextStep());
                    return;
                } else {
                    this.workFlowManager.showNextStep(action);
                    return;
                }
            }
        }
    }

    /**
     * The workflow manager supplies the base payload. fillSyncData then adds stored outputs,
     * submit data and the sets of shown onboardings and modals.
     */
    public FlowSyncDTO createSyncData() {
        FlowSyncDTO syncData = this.workFlowManager.buildFlowSyncDTO();
        fillSyncData(syncData);
        return syncData;
    }

    /**
     * Stamps session id, access token, user id, target step and the tracked distance (under
     * "route_km") onto the payload, then sends it and keeps the request handle. Both location
     * callbacks end here, so a sync goes out even without a position.
     */
    public void createSyncDataAndPerformRequest(FlowSyncDTO syncDTO) {
        String sessionId = DriverSharedPreferences.getSessionId(getContext());
        String accessToken = com.quanerex.android.authentication.SessionManager2.getAccessToken();
        String userId = com.quanerex.android.authentication.SessionManager2.getUserId();
        syncDTO.setSessionId(sessionId);
        syncDTO.setAccessToken(accessToken);
        syncDTO.setUserId(userId);
        syncDTO.setNextStep(this.nextStep);
        syncDTO.getData().put("route_km", DriverSharedPreferences.getDistanceTracked(getContext()));
        this.syncRequest = performRequest(syncDTO);
    }

    /**
     * Returns "" instead of null when there is no step or its id is empty. The error trackers in
     * onRequestError receive this value.
     */
    @Override
    public String currentStepId() {
        BaseStepDTO stepDTO = this.currentStep;
        return (stepDTO == null || TextUtils.isEmpty(stepDTO.getId())) ? "" : this.currentStep.getId();
    }

    /**
     * For each component of the current step, finds the observed event whose id matches viewEvent
     * and collects it under the component id. The whole map is sent to the view in one call, and
     * then the step's onboarding is checked. The trace is stopped on every path.
     */
    public void dispatchEventToComponents(String viewEvent) {
        Trace myTrace = com.google.firebase.perf.FirebasePerformance.startTrace("dispatchEventToComponents");
        if (!TextUtils.isEmpty(viewEvent) && this.currentStep != null) {
            Map<String, ComponentDTO> componentsList = this.currentStep.getComponents() != null ? this.currentStep.getComponents() : new HashMap<>();
            HashMap<String, ComponentObservedEventDTO> componentsEvents = new HashMap<>();
            for (ComponentDTO componentDTO : componentsList.values()) {
                ComponentObservedEventDTO componentObservedEventData = componentObservedEventData(componentDTO.getData().getObservedEvent(), viewEvent);
                if (componentObservedEventData != null) {
                    componentsEvents.put(componentDTO.getId(), componentObservedEventData);
                }
            }
            sendEventToComponents(componentsEvents);
            checkOnboardingEvent(viewEvent);
        }
        myTrace.stop();
    }

    /**
     * Every step-level observed event whose id equals viewEvent hands its action to the legacy
     * dispatcher, in list order. Several matches all run. Each early return stops the trace first.
     */
    public void dispatchEventToStep(String viewEvent) {
        Trace myTrace = com.google.firebase.perf.FirebasePerformance.startTrace("dispatchEventToStep");
        if (TextUtils.isEmpty(viewEvent)) {
            myTrace.stop();
            return;
        }
        StepDTO stepDTO = this.currentStep;
        if (stepDTO == null || stepDTO.getData().getObservedEvent() == null) {
            myTrace.stop();
            return;
        }
        for (ComponentObservedEventDTO event : stepDTO.getData().getObservedEvent()) {
            if (viewEvent.equals(event.getId())) {
                DispatcherLegacyFlowHelper.INSTANCE.onEventAction(event.getAction());
            }
        }
        myTrace.stop();
    }

    /**
     * Each custom event is dispatched by the handler the factory returns for its type, when there
     * is one. Separately, an event named "fleet_navigation_show_term_conditions"
     * (case-insensitive) whose data is FleetTermsAndConditionsDTO is kept for
     * acceptTermsAndConditions and notAcceptTermsAndConditions. If several match, the last one
     * wins.
     */
    public void executeCustomEvents(StepDataDTO stepDataDTO) {
        if (stepDataDTO.getCustomEvents() != null && !stepDataDTO.getCustomEvents().isEmpty()) {
            CustomEventHandlerBaseFactory factory = new CustomEventHandlerFactory();
            for (CustomEventDTO customEventDTO : stepDataDTO.getCustomEvents()) {
                if (factory.getInstance(customEventDTO.getEventType()) != null) {
                    factory.getInstance(customEventDTO.getEventType()).dispatchCustomEvent(getContext(), customEventDTO.getEventData());
                }
                CustomEventBaseDataDTO eventBaseDataDTO = customEventDTO.getEventData();
                if (eventBaseDataDTO.getEventName().equalsIgnoreCase("fleet_navigation_show_term_conditions") && (eventBaseDataDTO instanceof FleetTermsAndConditionsDTO)) {
                    this.termsAndConditionsDTO = (FleetTermsAndConditionsDTO) eventBaseDataDTO;
                }
            }
        }
    }

    /**
     * Adds "submit_data", "onboarding_showed" and "modals_showed" only when they have content.
     * With nothing to report, the payload lacks the key rather than holding an empty value.
     */
    public void fillSyncData(FlowSyncDTO flowSyncDTO) {
        Map<String, Object> data = flowSyncDTO.getData();
        translateOutputsToData(data);
        if (this.submitData != null) {
            data.put("submit_data", this.submitData);
        }
        Set<String> showedOnboardings = DriverSharedPreferences.getShowedOnBoardings(getContext());
        if (!showedOnboardings.isEmpty()) {
            data.put("onboarding_showed", showedOnboardings);
        }
        Set<String> showedOneTimeModals = DriverSharedPreferences.getShowedOneTimeModals(getContext());
        if (!showedOneTimeModals.isEmpty()) {
            data.put("modals_showed", showedOneTimeModals);
        }
        flowSyncDTO.setData(data);
    }

    /**
     * Returns null, not an empty collection, when there is no step or it has no components, so
     * callers must check for null.
     */
    public Collection<ComponentDTO> getCurrentStepComponents() {
        StepDTO stepDTO = this.currentStep;
        if (stepDTO != null && stepDTO.getComponents() != null) {
            return this.currentStep.getComponents().values();
        }
        return null;
    }

    /**
     * Resolves the target of the step's "back_connection" through the workflow manager. It returns
     * null when there is no step, no connections, or no back connection.
     */
    public StepDTO getPreviousStep() {
        StepDTO stepDTO = this.currentStep;
        if (stepDTO != null && stepDTO.getConnections() != null) {
            ConnectionDTO backConnection = this.currentStep.getConnections().get("back_connection");
            if (backConnection != null) {
                return this.workFlowManager.getStep(backConnection.getNextStep());
            }
            return null;
        }
        return null;
    }

    /**
     * Asks the subclass first through getComponentValue (null in this class) and falls back to the
     * view's value when that is empty.
     */
    public String getValue(ComponentDTO componentDTO) {
        String componentId = componentDTO.getId();
        String value = getComponentValue(componentId);
        return !TextUtils.isEmpty(value) ? value : ((MeliDriverFlowView) getView()).getComponentValue(componentId);
    }

    /**
     * A stored expiration of zero or less means no expiry. Otherwise the session counts as expired
     * from that instant on: with 1000 stored, both 1000 and 2000 compare as expired.
     */
    public boolean hasExpired() {
        long timestamp = DriverSharedPreferences.getSessionExpirationDate(getContext());
        return timestamp > 0 && new Date(System.currentTimeMillis()).compareTo(new Date(timestamp)) >= 0;
    }

    /**
     * Must run before most other methods, because it sets workFlowManager, which many paths use
     * without a null check. The step id comes from the "step_id" bundle entry.
     */
    @Override
    public void init(Bundle bundle) {
        super.init(bundle);
        this.workFlowManager = BaseApplication.getApplication().getWorkFlowManager();
        setShowingStep(bundle.getString("step_id"));
    }

    /**
     * Tracking, flow data, session modules and navigation checkpoints are always cleared. With
     * shouldRestart true, the user stays logged in and the view returns to the entry point. With
     * false, notifications are unregistered, the session is logged out, and the login flow opens
     * if a view is attached. The argument is unboxed, so it must not be null.
     */
    public void logout(Boolean shouldRestart) {
        com.tortadex.android.rtt.RealTimeTrackingManager.stopTracking(BaseApplication.getApplication());
        restartEntireFlowData(false);
        ModuleHub.INSTANCE.clearSessionModules(BaseApplication.getApplication());
        Logistics.INSTANCE.getAppNavigation(BaseApplication.getApplication()).clearCheckpoints();
        if (!shouldRestart.booleanValue()) {
            MeliDriverNotificationConfigurator.unregister(getContext());
            com.quanerex.android.authentication.SessionManager2.logout();
            Stimulator.INSTANCE.stop(BaseApplication.getApplication());
            if (isViewAttached()) {
                ((MeliDriverFlowView) getView()).returnToLoginFlow();
                return;
            }
            return;
        }
        startNewNavigation();
    }

    /**
     * Runs the custom events of the workflow manager's current step, guarding each link of the
     * chain against null.
     */
    public void onCreateViewStep() {
        if (this.workFlowManager != null && this.workFlowManager.getCurrentStep() != null && this.workFlowManager.getCurrentStep().getData() != null) {
            executeCustomEvents(this.workFlowManager.getCurrentStep().getData());
        }
    }

    /**
     * Dispatcher events carry their name under "EVENT" and their payload under "DATA", cast per
     * event. A posted component value is used as the event id for the components. A reading of one
     * tooltip records it and asks for the next, so tooltips show one after another. Names not
     * listed here are ignored.
     */
    @Override
    public void onEvent(Bundle event) {
        String name = event.getString("EVENT");
        if ("COMPONENT_POSTED".equals(name)) {
            ComponentPostedEventDTO eventData = (ComponentPostedEventDTO) event.getParcelable("DATA");
            String eventId = eventData.getValue();
            dispatchEventToComponents(eventId);
        } else if ("TRACK_EVENT".equals(name)) {
            TrackingEvent trackingEvent = (TrackingEvent) event.getParcelable("DATA");
            TrackDTO trackDTO = trackingEvent.getTrackDTO();
            if (trackDTO == null) {
                return;
            }
            if (trackingEvent.isPage()) {
                FlowTracker.getTrackerInstance().trackPage(getContext(), trackDTO);
            } else {
                FlowTracker.getTrackerInstance().trackEvent(getContext(), trackDTO);
            }
        } else if ("ON_TOOLTIP_WAS_READ".equals(name)) {
            TooltipWasReadEvent eventData2 = (TooltipWasReadEvent) event.getParcelable("DATA");
            ((MeliDriverFlowView) getView()).hideTooltip(true);
            DriverSharedPreferences.saveShowedTooltip(getContext(), eventData2.getValue());
            ((MeliDriverFlowView) getView()).showTooltipIfExists(true, true);
        } else if ("ON_MODAL_DISMISSED".equals(name)) {
            ((MeliDriverFlowView) getView()).showTooltipIfExists(true, true);
        }
    }

    /**
     * Subscribed to bus identifiers 1 and 2. While the view is detached, only the latest error is
     * kept.
     */
    @com.quanerex.android.restclient.adapter.bus.annotation.Subscribe(identifier = {1, 2})
    public void onFlowSyncError(RequestException error) {
        if (isViewAttached()) {
            onRequestError(error);
        } else {
            this.pendingSyncError = error;
        }
    }

    /**
     * The body is processed now, or parked for the next attach. A later success replaces an
     * earlier parked one.
     */
    @com.quanerex.android.restclient.adapter.bus.annotation.Subscribe(identifier = {1, 2})
    public void onFlowSyncSuccess(Response<FlowDTO> response) {
        if (isViewAttached()) {
            processRequestResponse(response.body());
        } else {
            this.pendingFlowResponse = response.body();
        }
    }

    /**
     * Sends the sync without a position. The error itself is not used.
     */
    @Override
    public void onLocationNotFound(MeliDriverLocationProvider.LocationError error) {
        createSyncDataAndPerformRequest(createSyncData());
    }

    /**
     * When no site id is stored, the country code for this position is looked up through Geocoder
     * and saved only if non-empty. The position then goes into the payload as "current_position",
     * and its mock flag is kept for geofence tracking.
     */
    @Override
    public void onLocationUpdated(PositionDTO position) {
        if (TextUtils.isEmpty(MeliDriverAuthenticationSiteManager.getSiteId(getContext()))) {
            String countryCode = LocaleContextWrapper.getCountryCode(new Geocoder(getContext()), position);
            if (!TextUtils.isEmpty(countryCode)) {
                MeliDriverAuthenticationSiteManager.setSiteId(getContext(), countryCode);
            }
        }
        FlowSyncDTO syncDTO = createSyncData();
        syncDTO.getData().put("current_position", position);
        this.isLocationMocked = position.isMock();
        createSyncDataAndPerformRequest(syncDTO);
    }

    /**
     * Steps the workflow back first, then cancels the sync request if it is still live, and leaves
     * "LEGACY_FLOW_EVENTS". It always returns false.
     */
    public boolean onNavigateBack() {
        this.workFlowManager.navigateBack();
        PendingRequest pendingRequest = this.syncRequest;
        if (pendingRequest != null && !pendingRequest.isCancelled()) {
            this.syncRequest.cancel();
        }
        DispatcherLegacyFlowHelper.INSTANCE.unsubscribe("LEGACY_FLOW_EVENTS", this);
        return false;
    }

    /**
     * A 403 response logs out without restart and skips all other handling. Otherwise, the pending
     * next step and the flow-request flag are cleared and loading is hidden. A source step type of
     * 1 or 2 picks the delivered or not-delivered title and tracking label, and forces the retry
     * UI. For example, type 2 with error type 0 still gets the retry UI with the not-delivered
     * title. The type is reset to 0 at the end, so the next error is not attributed to this
     * source.
     */
    public void onRequestError(RequestException error) {
        if (error.getResponse() != null && error.getResponse().code() == 403) {
            logout(false);
            return;
        }
        boolean shouldShowRetryError = false;
        DriverSharedPreferences.clearNextStep(getContext());
        this.needsFlowRequest = false;
        ((MeliDriverFlowView) getView()).hideLoading();
        ((MeliDriverFlowView) getView()).showContent();
        int errorType = ErrorUtils.getErrorType(error);
        String messageErrorView = null;
        if (this.workFlowManager.getRequestSourceStepType() == 1) {
            messageErrorView = getContext().getResources().getString(R.string.melidriver_error_view_delivered_title);
            UIErrorHandler.trackErrorEvent("DELIVERY_FAILED", getContext(), currentStepId());
            shouldShowRetryError = true;
        } else if (this.workFlowManager.getRequestSourceStepType() == 2) {
            messageErrorView = getContext().getResources().getString(R.string.melidriver_error_view_not_delivered_title);
            UIErrorHandler.trackErrorEvent(NOT_DELIVERED_FAILED_ERROR_TRACK_LABEL, getContext(), currentStepId());
            shouldShowRetryError = true;
        }
        if (errorType != 0 || shouldShowRetryError) {
            showError(error, getRetryListener(), messageErrorView, shouldShowRetryError);
        } else {
            showError(error);
        }
        this.workFlowManager.setRequestSourceStepType(0);
    }

    /**
     * Re-arms the repeatable-modal flag that showModalIfNeeded consumes, and resets the request
     * source type.
     */
    public void onRequestSuccess() {
        showContent();
        this.needsFlowRequest = false;
        DriverSharedPreferences.setShouldShowDialog(getContext(), true);
        this.workFlowManager.setRequestSourceStepType(0);
    }

    /**
     * Writes the two flags that onViewCreated reads back when the view is recreated.
     */
    @Override
    public void onSaveState(Bundle outState) {
        outState.putBoolean(HAD_SENT_ON_CREATE_EVENT, this.hadSentOnCreateEvent);
        outState.putBoolean(NEEDS_FLOW_REQUEST_KEY, isFlowRequestNeeded());
        super.onSaveState(outState);
    }

    /**
     * Registers on the REST bus under the same RequesterId the client tags its requests with;
     * onViewDestroy removes this registration.
     */
    @Override
    public void onViewCreate() {
        super.onViewCreate();
        com.quanerex.android.restclient.adapter.bus.EventBus.register(this, RequesterId.from(this.proxyKey));
    }

    /**
     * Restores the flags from saved state, defaulting to false, and forces a full render on the
     * next attach.
     */
    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        if (savedInstanceState != null) {
            this.needsFlowRequest = savedInstanceState.getBoolean(NEEDS_FLOW_REQUEST_KEY, false);
            this.hadSentOnCreateEvent = savedInstanceState.getBoolean(HAD_SENT_ON_CREATE_EVENT, false);
        }
        this.stepVisualized = false;
    }

    @Override
    public void onViewDestroy() {
        com.quanerex.android.restclient.adapter.bus.EventBus.unregister(this, RequesterId.from(this.proxyKey));
    }

    /**
     * Sends the payload with the device's default time zone id and the endpoint scope for this
     * context, and returns the handle used for cancellation.
     */
    public PendingRequest performRequest(FlowSyncDTO flowSyncDTO) {
        return getFlowAPI().put(flowSyncDTO, TimeZone.getDefault().getID(), NetworkEndpointUtils.INSTANCE.getEndpointScope(getContext()));
    }

    /**
     * Dispatches "on_view_created" at most once while the flag holds. The flag survives view
     * recreation through saved state.
     */
    public void processOnCreateEvent() {
        if (!this.hadSentOnCreateEvent) {
            this.hadSentOnCreateEvent = true;
            dispatchEventToComponents("on_view_created");
        }
    }

    /**
     * The order matters. The session id is saved and the error and submit data are dropped. Stored
     * outputs and the next step are cleared only now that the server has them, so after a failed
     * sync they stay and the retry resends them. onRequestSuccess resets the UI flags before the
     * workflow manager gets the new flow. Geofences go to the view, or are parked while it is
     * detached.
     */
    public void processRequestResponse(FlowDTO flowDTO) {
        DriverSharedPreferences.saveSessionId(getContext(), flowDTO.getSessionId());
        this.currentError = null;
        this.submitData = null;
        if (flowDTO.getApplicationConfig() != null) {
            ViewUtils.updateImageCacheIfNeeded(getContext(), flowDTO.getApplicationConfig().getImagesCacheVersion());
        }
        if (flowDTO.getNotificationMessages() != null) {
            DriverSharedPreferences.updateNotificationStatus(getContext(), flowDTO.getNotificationMessages());
        }
        DriverSharedPreferences.clearOutputs(getContext());
        DriverSharedPreferences.clearNextStep(getContext());
        onRequestSuccess();
        this.workFlowManager.onSyncCompleted(flowDTO, DriverSharedPreferences.isSessionExpiredWithPendingPacks(getContext()));
        if (isViewAttached()) {
            ((MeliDriverFlowView) getView()).startTrackingGeoFences(flowDTO.getGeofences(), this.isLocationMocked);
        } else {
            this.geofencesToRestore = flowDTO.getGeofences();
        }
    }

    /**
     * filtersOnly only changes how session data is reset. The workflow manager and image caches
     * are cleared either way, and geofences are cleared only when a view is attached.
     */
    public void restartEntireFlowData(boolean filtersOnly) {
        Trace myTrace = com.google.firebase.perf.FirebasePerformance.startTrace("restartEntireFlowData");
        MelidriverFlowSessionDataManager.INSTANCE.restartFlowSessionData(BaseApplication.getApplication(), filtersOnly);
        this.workFlowManager.clear();
        clearFrescoCache();
        if (isViewAttached()) {
            ((MeliDriverFlowView) getView()).clearGeoFences();
        }
        myTrace.stop();
    }

    /**
     * The id is always recorded in the workflow manager, even when no step resolves. For a null
     * step the scan tracker is left untouched. Otherwise the base path is set only when non-empty
     * and the category only when non-null, so earlier values remain in the other cases.
     */
    public void setShowingStep(String stepId) {
        this.workFlowManager.setShowingStepId(stepId);
        this.currentStep = this.workFlowManager.getStep(stepId);
        if (this.currentStep == null) {
            return;
        }
        String basePath = this.currentStep.getTrackBasePath();
        boolean validPath = !TextUtils.isEmpty(basePath);
        if (validPath) {
            ScanTracker.getInstance().setBasePath(basePath);
        }
        String category = this.currentStep.getGAStepCategory();
        if (category != null) {
            ScanTracker.getInstance().setCategory(category);
        }
    }

    /**
     * True only for a ChangeVisibilityAction whose visibility is "visible". No action, or any
     * other action type, gives false.
     */
    public boolean shouldShowComponentOnEvent(ComponentObservedEventDTO componentObservedEventDTO) {
        return (componentObservedEventDTO.getAction() == null || !(componentObservedEventDTO.getAction() instanceof ChangeVisibilityAction)) ? false : ((ChangeVisibilityAction) componentObservedEventDTO.getAction()).getValue().getVisibility().equals("visible");
    }

    /**
     * Hook for subclasses; returning false makes sync show content instead of the loading state.
     */
    public boolean shouldShowLoadingOnSync() {
        return true;
    }

    /**
     * Does nothing while no view is attached.
     */
    public void startNewNavigation() {
        if (isViewAttached()) {
            ((MeliDriverFlowView) getView()).returnToEntryPoint();
        }
    }

    /**
     * Saves the step value and then component values into stored outputs, where they stay until a
     * sync succeeds. The step value is serialized to JSON under the step's output key. Component
     * values are stored as raw strings, only for components with an output key and a non-empty
     * value. translateOutputsToData later parses these strings, so a component value of "[1,2]" is
     * sent as an array.
     */
    public void storeSelectedValues() {
        Trace timer = com.google.firebase.perf.FirebasePerformance.startTrace("storeSelectedValues");
        // Without a view there is nothing to read, because component values fall back to the view.
        if (getView() == null) {
            timer.stop();
            return;
        }
        Object value = getStepValue();
        if (value != null) {
            String stringifiedValue = com.quanerex.android.commons.serialization.GsonParser.getInstance().toJson(value);
            AbstractMap.SimpleEntry<String, String> storedValue = new AbstractMap.SimpleEntry<>(this.currentStep.getData().getOutput(), stringifiedValue);
            DriverSharedPreferences.updateStoredOutputs(getContext(), storedValue);
        }
        Collection<ComponentDTO> componentList = getCurrentStepComponents();
        if (componentList != null) {
            for (ComponentDTO componentDTO : componentList) {
                if (!TextUtils.isEmpty(componentDTO.getData().getOutput())) {
                    String outputValue = getValue(componentDTO);
                    if (!TextUtils.isEmpty(outputValue)) {
                        AbstractMap.SimpleEntry<String, String> storedOutput = new AbstractMap.SimpleEntry<>(componentDTO.getData().getOutput(), outputValue);
                        DriverSharedPreferences.updateStoredOutputs(getContext(), storedOutput);
                    }
                }
            }
        }
        timer.stop();
    }

    /**
     * Plain sync: loading may show, and no target step is sent.
     */
    public void sync() {
        sync(false, null);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MeliDriverFlowPresenter{syncRequest=");
        sb.append(this.syncRequest);
        sb.append(", isFlowRequestNeeded=");
        sb.append(this.needsFlowRequest);
        sb.append(", workFlowManager=");
        sb.append(this.workFlowManager);
        sb.append(", stepVisualized=");
        sb.append(this.stepVisualized);
        sb.append("}");
        return sb.toString();
    }

    /**
     * An expired session posts a full restart and returns before any replay or rendering.
     * Otherwise, at most one parked result is replayed, and a response takes priority over an
     * error. Replays are posted, so they run after this method returns. Meanwhile the flow
     * request, the first render or a rebind happens on this call. Geofences, the one-time create
     * event and the page view come last, and the page view is tracked on every attach.
     */
    @Override
    public void attachView(V view, String extra, Context context) {
        super.attachView(view, extra, context);
        if (hasExpired()) {
            this.handler.post(this::restartFlowAndNavigate);
            return;
        }
        if (this.pendingFlowResponse != null) {
            this.handler.post(this::processPendingFlowResponse);
        } else if (this.pendingSyncError != null) {
            this.handler.post(this::processPendingSyncError);
        }
        // A pending flow request takes priority over drawing the step; the step is drawn in full
        // once after view creation, and later attaches only rebind.
        if (this.needsFlowRequest) {
            sync();
        } else if (this.workFlowManager != null && !this.stepVisualized) {
            visualizeStep();
        } else if (this.currentStep != null) {
            ((MeliDriverFlowView) getView()).rebindData(this.currentStep);
        }
        if (this.geofencesToRestore != null) {
            ((MeliDriverFlowView) getView()).startTrackingGeoFences(this.geofencesToRestore, this.isLocationMocked);
            this.geofencesToRestore = null;
        }
        processOnCreateEvent();
        trackPageView(view);
    }

    public void continueWithFlow(String transition, TrackDTO track) {
        continueWithFlow(transition, track, null);
    }

    /**
     * Tracks the event before moving on, so the event is recorded even when the transition is
     * blocked or unknown.
     */
    public void continueWithFlow(String transition, TrackDTO track, HashMap<String, Object> data) {
        FlowTracker.getTrackerInstance().trackEvent(getContext(), track);
        continueWithFlow(transition, false, data);
    }

    public void continueWithFlow(String transition) {
        continueWithFlow(transition, false, null);
    }

    /**
     * Depends on executeCustomEvents having kept the terms event. Until then termsAndConditionsDTO
     * is null.
     */
    public void acceptTermsAndConditions() {
        continueWithFlow(this.termsAndConditionsDTO.getAcceptConnection());
    }

    @Override
    public Class engineClass() {
        return com.quanerex.android.data_dispatcher.core.base.EventDispatcher.class;
    }

    /**
     * Hook for subclasses; null makes getValue fall back to the view's value.
     */
    public String getComponentValue(String componentId) {
        return null;
    }

    public Context getContext() {
        return this.context.get();
    }

    public DriverFlowAPI getFlowAPI() {
        return this.flowAPI;
    }

    /**
     * Closing drops the current error. Retry syncs again to the last target step, with loading
     * allowed.
     */
    public UIErrorHandler.ErrorListener getRetryListener() {
        return new UIErrorHandler.ErrorListener() {
            @Override
            public void onClose() {
                MeliDriverFlowPresenter.this.currentError = null;
            }

            @Override
            public void onRetry() {
                MeliDriverFlowPresenter.this.sync(false, MeliDriverFlowPresenter.this.nextStep);
            }
        };
    }

    /**
     * Hook for subclasses; null means the step stores no step-level output.
     */
    public Object getStepValue() {
        return null;
    }

    public PendingRequest getSyncRequest() {
        return this.syncRequest;
    }

    public WorkFlowManager getWorkFlowManager() {
        return this.workFlowManager;
    }

    public boolean isFlowRequestNeeded() {
        return this.needsFlowRequest;
    }

    public boolean isStepVisualized() {
        return this.stepVisualized;
    }

    public void notAcceptTermsAndConditions() {
        continueWithFlow(this.termsAndConditionsDTO.getNotAcceptConnection());
    }

    public void processEventsOnNewIntent() {
    }

    /**
     * Follows the step's "refresh_connection" connection, so nothing moves if the step does not
     * define it.
     */
    public void refreshStep() {
        continueWithFlow(REFRESH_CONNECTION);
    }

    public void setCurrentStep(StepDTO stepDTO) {
        this.currentStep = stepDTO;
    }

    public void setStepVisualized(boolean stepVisualized) {
        this.stepVisualized = stepVisualized;
    }

    public void setSyncRequest(PendingRequest pendingRequest) {
        this.syncRequest = pendingRequest;
    }

    public void setWorkFlowManager(WorkFlowManager workFlowManager) {
        this.workFlowManager = workFlowManager;
    }

    @Override
    public ThreadMode threadMode() {
        return ThreadMode.CALLER;
    }

    /**
     * Loading shows only when the subclass allows it and tooltips are not requested; otherwise
     * content stays. nextStep is set before the location request, because both callbacks read it.
     * For example, a force-sync connection to "step_b" with tooltips on shows content and syncs
     * with nextStep "step_b".
     */
    public void sync(boolean shouldShowTooltips, String nextStep) {
        if (shouldShowLoadingOnSync() && !shouldShowTooltips) {
            showLoading();
        } else {
            showContent();
        }
        this.nextStep = nextStep;
        callMeliDriverLocationProvider();
    }
}
