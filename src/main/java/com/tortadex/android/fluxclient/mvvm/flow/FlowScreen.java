/*
 * Defines the contract for a screen that hosts one flux flow step. It joins lifecycle ownership
 * with the Golf host, view-callback and screen roles. It also exposes the configuration, step id,
 * navigation, services and step data that FlowScreenHelper's static factories read to build the
 * screen's controllers, services and view model.
 */
package com.tortadex.android.fluxclient.mvvm.flow;

import androidx.lifecycle.LifecycleOwner;

import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator;
import com.tortadex.android.fluxclient.entities.event.FluxService;
import com.tortadex.android.fluxclient.entities.ui.ActionShowStep;
import com.tortadex.android.golf.core.GolfHost;
import com.tortadex.android.golf.core.GolfViewCallbacks;
import com.tortadex.android.golf.event.GeofenceService;
import com.tortadex.android.golf.mvvm.GolfScreen;
import com.tortadex.delta_components.model.event.step.ActionEventsForStep;

import de.greenrobot.event.g;

import java.util.Map;

import kotlin.jvm.functions.Function3;

public interface FlowScreen extends LifecycleOwner, GolfHost, GolfViewCallbacks, GolfScreen {
    FluxStepNavigation getFlowStepNavigation();

    @Override
    void onEvent(ActionEventsForStep actionEventsForStep);

    FluxClientConfigurator getConfiguration();

    g getEventBus();

    Map getStepEventMap();

    String getStepId();

    /**
     * The callback is handed through to the service. FlowScreenHelper.getFluxEventCommands
     * supplies it here before wiring the service's goToStep to ConnectionEvent.
     */
    FluxService getFluxService(Function3<?, ?, ?, ?> fluxCallback);

    GeofenceService getGeofenceService();

    void renderUiState(ActionShowStep actionShowStep);
}
