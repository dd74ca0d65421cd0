/*
 * Contract that a screen implements so that GolfScreenHelper can drive it. The screen supplies
 * storages, a network callback, a retry action, its view model and its header parts, and exposes
 * hooks such as setScreenState, showStateWithCallback, renderScreenInfo and resolveMessage that
 * the helper calls back into. initialize() registers the default step event commands on the view
 * model's event manager, and handleStepEvent later runs events through that same manager.
 */
package com.tortadex.android.golf.mvvm;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.tortadex.android.charlie_toolkit.model.ErrorContext;
import com.tortadex.android.charlie_toolkit.model.ScreenInfoState;
import com.tortadex.android.charlie_toolkit.model.ScreenState;
import com.tortadex.android.charlie_toolkit.storage.KeyValueStorage;
import com.tortadex.android.components.ui.header.HeaderMenuManager;
import com.tortadex.android.components.ui.header.HeaderView;
import com.tortadex.android.golf.core.GolfHost;
import com.tortadex.android.golf.core.GolfViewCallbacks;
import com.tortadex.delta_components.model.event.step.ActionEventsForStep;
import com.tortadex.delta_components.model.event.step.StepEvent;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public interface GolfScreen extends GolfHost, GolfViewCallbacks {
    /**
     * Used together with the session storage by the coach mark, tooltip and one-time bifurcation
     * commands.
     */
    KeyValueStorage getCacheStorage();

    ConnectivityManager.NetworkCallback getNetworkCallback();

    /**
     * Handed to showStateWithCallback by showError when the screen is not started.
     */
    Function0 getRetryAction();

    KeyValueStorage getSessionStorage();

    void handleIntent(Intent intent);

    /**
     * Sets up the screen's step event commands; screens that add their own commands override it.
     */
    default void initialize() {
        GolfScreenHelper.setupDefaultCommands(this);
    }

    /**
     * Takes the screen off its navigation stack.
     */
    void close();

    /**
     * Decides in showError between a full-screen state (not started) and a snackbar (started).
     */
    boolean isStarted();

    void onEvent(ActionEventsForStep actionEventsForStep);

    void reset();

    void sendStepEvent(StepEvent stepEvent, Map<Object, ? extends Object> map);

    void setScreenState(ScreenState screenState);

    void showStateWithCallback(ScreenState screenState, Function0<?> function0);

    @Override
    void updateView();

    HeaderView getHeaderView();

    GolfViewModel getViewModel();

    HeaderMenuManager getHeaderController();

    /**
     * Called with a service error's code and message, and with fixed arguments through
     * defaultBifurcation$default.
     */
    ErrorContext resolveMessage(Integer num, String str);

    void renderScreenInfo(ScreenInfoState screenInfoState);
}
