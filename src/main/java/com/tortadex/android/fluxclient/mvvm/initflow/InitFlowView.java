/*
 * Contract for a screen that runs the init flow. An implementer supplies the container,
 * configuration, retry callback and step navigation. The default methods forward error handling,
 * loading display, observer binding and view-model creation to InitFlowHelper. It extends
 * LifecycleOwner so the view itself can be passed as the owner when observing view-model state.
 */
package com.tortadex.android.fluxclient.mvvm.initflow;

import android.app.Application;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.tortadex.android.charlie_toolkit.model.ScreenState;
import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator;
import com.tortadex.android.fluxclient.entities.ui.ActionShowStep;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public interface InitFlowView extends LifecycleOwner {
    ViewGroup getContainer();

    FluxClientConfigurator getConfiguration();

    /**
     * Used as the action of the network-error snackbar.
     */
    Function0 retryOnNetworkError();

    default void handleError(ScreenState screenstate) {
        InitFlowHelper.handleError(this, screenstate);
    }

    default void hideLoading() {
        InitFlowHelper.removeLoadingView(this);
    }

    void navigateToStep(ActionShowStep actionshowstep);

    default void showLoading() {
        InitFlowHelper.addLoadingView(this);
    }

    default void addObservers(InitFlowViewModel viewModel, Map data) {
        InitFlowHelper.bindObservers(this, viewModel, data);
    }

    default InitFlowViewModel createViewModel(Application application) {
        return InitFlowHelper.createViewModel(this, application);
    }
}
