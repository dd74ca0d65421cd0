/*
 * Static factories that assemble a FlowScreen's collaborators. They draw on the screen's
 * configuration and on the dependency set returned by getDependencies for the screen's
 * Application. Most factories wrap screen methods or use cases in Kotlin function objects, so the
 * built objects call back into the screen or use case later. createViewModel reads
 * getFlowStepNavigation(), so the screen must already be able to return its navigation when the
 * view model is built. getFluxEventCommands ties the flux and geofence services from the screen to
 * the event commands. subscribeFluxObservers connects navigation UI state back to the screen.
 */
package com.tortadex.android.fluxclient.mvvm.flow;

import android.app.Application;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tortadex.android.components.event.ComponentEventManager;
import com.tortadex.android.components.ui.ValidationRegistry;
import com.tortadex.android.components.ui.ComponentLayoutManager;
import com.tortadex.android.components.ui.container.ConstraintViewContainer;
import com.tortadex.android.fluxclient.entities.event.FluxService;
import com.tortadex.android.fluxclient.entities.event.ConnectionEvent;
import com.tortadex.android.fluxclient.entities.event.SaveAndSyncOfflineFlowDataEvent;
import com.tortadex.android.fluxclient.entities.event.UserLocationCheckerEvent;
import com.tortadex.android.fluxclient.entities.event.ValidateComponentOutputWithAttemptsEvent;
import com.tortadex.android.fluxclient.event.command.ConnectionFluxEventCommand;
import com.tortadex.android.fluxclient.event.command.SaveAndSyncOfflineFlowDataEventCommand;
import com.tortadex.android.fluxclient.event.command.UserLocationCheckerStepEventCommand;
import com.tortadex.android.fluxclient.event.command.ValidateComponentOutputWithAttemptsEventCommand;
import com.tortadex.android.golf.core.GolfHost;
import com.tortadex.android.golf.core.GolfViewCallbacks;
import com.tortadex.android.golf.event.GeofenceService;
import com.tortadex.android.golf.event.RemoveGeofenceEvent;
import com.tortadex.android.golf.event.TrackGeofenceEvent;
import com.tortadex.android.golf.event.command.RemoveGeofenceStepEventCommand;
import com.tortadex.android.golf.event.command.TrackGeofenceStepEventCommand;
import com.tortadex.android.poe.event.InitUploadPhotoEvent;
import com.tortadex.android.poe.event.InitUploadPhotoEventCommander;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import de.greenrobot.event.g;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public abstract class FlowScreenHelper {
    /**
     * Each call wraps the given layout in a new ConstraintViewContainer. The component map, the
     * component event manager and the validators all come from the same configuration object.
     */
    public static final ComponentLayoutManager createComponentsController(FlowScreen flowScreen, ConstraintLayout constraintLayout) {
        LinkedHashMap components = flowScreen.getConfiguration().componentMap;
        g eventBus = flowScreen.getEventBus();
        ComponentEventManager componentEventManager = flowScreen.getConfiguration().componentEventManager;
        ConstraintViewContainer constraintViewContainer = new ConstraintViewContainer(constraintLayout);
        ValidationRegistry validationRegistry = flowScreen.getConfiguration().validatorsManager;
        return new ComponentLayoutManager(components, eventBus, componentEventManager, validationRegistry, constraintViewContainer);
    }

    public static final GeofenceService createGeofenceService(FlowScreen flowScreen) {
        // Both function wrappers capture the screen, so the service acts through it.
        // getFluxEventCommands later takes the service's track and remove functions for the
        // geofence commands.
        return new GeofenceService((Function1) new FlowScreenCreateGeofenceService1(flowScreen), (Function1) new FlowScreenCreateGeofenceService2(flowScreen));
    }

    public static final FluxService createFluxService(FlowScreen flowScreen, Function3 fluxCallback) {
        // Besides the two screen-bound wrappers, the caller's fluxCallback goes in unchanged. The
        // service's goToStep field is what ConnectionEvent is later routed to.
        return new FluxService(new FlowScreenCreateFluxService1(flowScreen), new FlowScreenCreateFluxService2(flowScreen), fluxCallback);
    }

    public static final FluxStepNavigation createStepNavigation(FlowScreen flowScreen) {
        Application application = flowScreen.getApplication();
        // getDependencies(application) is called once per use case. flowStateUseCase and
        // outputUseCase are wrapped as two-argument functions and flowUseCase as a four-argument
        // function, while workflow is passed as is.
        return new FluxStepNavigation(flowScreen.getStepId(), (Function2) new FlowScreenCreateStepNavigation2(flowScreen.getConfiguration().getDependencies(application).flowStateUseCase), (Function2) new FlowScreenCreateStepNavigation3(flowScreen.getConfiguration().getDependencies(application).outputUseCase), (Function4) new FlowScreenCreateStepNavigation1(flowScreen.getConfiguration().getDependencies(application).flowUseCase), flowScreen.getConfiguration().getDependencies(application).workflow);
    }

    public static final FlowViewModel createViewModel(FlowScreen flowScreen) {
        Application application = flowScreen.getApplication();
        // The navigation passed here is the screen's own, and FlowViewModel casts it to
        // FluxStepNavigation for its step checks. Each call gets a new step event manager from
        // createStepEventManager(). The workflow wrapper becomes the view model's onStepShown, and
        // the outRequestUseCase wrapper becomes its event handler.
        return new FlowViewModel(flowScreen.getStepId(), flowScreen.getConfiguration().createStepEventManager(), flowScreen.getConfiguration().platformInfo, flowScreen.getFlowStepNavigation(), new FlowScreenCreateViewModel1(flowScreen.getConfiguration().getDependencies(application).workflow), new FlowScreenCreateViewModel2(flowScreen.getConfiguration().getDependencies(application).outRequestUseCase), application);
    }

    public static final Map getStepEventMap(FlowScreen flowScreen) {
        ComponentLayoutManager uiComponent = flowScreen.getUiComponent();
        // Component outputs are copied into a mutable map so they can be extended. With no UI
        // component, the result starts as an empty LinkedHashMap.
        Map componentsMap = uiComponent != null ? MapsKt.toMutableMap(uiComponent.collectOutputs()) : new LinkedHashMap();
        // Modal outputs are added last, so on a shared key the modal value wins. For example,
        // component {"name":"A"} plus modal {"name":"B"} yields {"name":"B"}.
        componentsMap.putAll(flowScreen.getModalManager().collectOutputs(flowScreen.requireFragmentManager()));
        return componentsMap;
    }

    // Maps each flux event type to the command that handles it.
    public static final Map getFluxEventCommands(FlowScreen flowScreen, GolfHost golfHost, GolfViewCallbacks golfViewCallbacks, Function1 locationCheckCallback, Function3 fluxCallback) {
        LandingUtils.checkParameterNotNull(golfHost, "viewStepBase");
        LandingUtils.checkParameterNotNull(golfViewCallbacks, "viewStepAction");
        // The flux service is requested with the caller's fluxCallback, so the ConnectionEvent
        // command navigates through that callback's service.
        FluxService fluxService = flowScreen.getFluxService(fluxCallback);
        GeofenceService geofenceService = flowScreen.getGeofenceService();
        // Builds a fresh mutable map of seven entries on each call, keyed by event class. Geofence
        // track and remove use the geofence service's functions. The offline save-and-sync command
        // gets two separate wrappers over the same outputRepository. The validation command uses
        // the screen's cache storage. The photo-upload command needs only the host's Application.
        return MapsKt.mutableMapOf(new Pair(ConnectionEvent.class, new ConnectionFluxEventCommand((Function3) fluxService.goToStep, (Function0) new FlowScreenGetFluxEventCommands1(flowScreen))), new Pair(TrackGeofenceEvent.class, new TrackGeofenceStepEventCommand(geofenceService.getTrack())), new Pair(RemoveGeofenceEvent.class, new RemoveGeofenceStepEventCommand(geofenceService.getRemove())), new Pair(UserLocationCheckerEvent.class, new UserLocationCheckerStepEventCommand(flowScreen.getStepId(), golfHost.getApplication(), (Function3) new FlowScreenGetFluxEventCommands2(golfViewCallbacks), locationCheckCallback, new FlowScreenGetFluxEventCommands3(flowScreen), new FlowScreenGetFluxEventCommands4(flowScreen))), new Pair(SaveAndSyncOfflineFlowDataEvent.class, new SaveAndSyncOfflineFlowDataEventCommand(flowScreen.getApplication(), (Function1) new FlowScreenGetFluxEventCommands5(flowScreen.getConfiguration().getDependencies(flowScreen.getApplication()).outputRepository), new FlowScreenGetFluxEventCommands7(flowScreen), (Function1) new FlowScreenGetFluxEventCommands6(flowScreen.getConfiguration().getDependencies(flowScreen.getApplication()).outputRepository))), new Pair(ValidateComponentOutputWithAttemptsEvent.class, new ValidateComponentOutputWithAttemptsEventCommand(flowScreen.getCacheStorage(), (Function1) new FlowScreenGetFluxEventCommands8(flowScreen), (Function3) new FlowScreenGetFluxEventCommands9(golfViewCallbacks))), new Pair(InitUploadPhotoEvent.class, new InitUploadPhotoEventCommander(golfHost.getApplication())));
    }

    public static final void subscribeFluxObservers(FlowScreen flowScreen, FluxStepNavigation fluxStepNavigation) {
        LandingUtils.checkParameterNotNull(fluxStepNavigation, "flowStepNavigation");
        // The observer is bound to the screen as lifecycle owner. Each call creates and registers
        // a new observer instance.
        fluxStepNavigation.getUiState().observe(flowScreen, new FlowScreenSubscribeFluxObservers1(flowScreen)::invoke);
    }
}
