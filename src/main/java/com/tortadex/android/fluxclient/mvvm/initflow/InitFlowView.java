package com.tortadex.android.fluxclient.mvvm.initflow;

import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.tortadex.android.charlie_toolkit.model.ScreenState;
import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator;
import com.tortadex.android.fluxclient.entities.ui.ActionShowStep;

import kotlin.jvm.functions.Function0;

/**
 * Screen contract that InitFlowHelper reads and drives. The container returned here is where the
 * loading view and error snackbars are placed.
 */
public interface InitFlowView extends LifecycleOwner {
    ViewGroup getContainer();

    FluxClientConfigurator getConfiguration();

    Function0 getRetryAction();

    void handleError(ScreenState screenstate);

    void hideLoading();

    void openStep(ActionShowStep actionshowstep);

    void showLoading();
}
