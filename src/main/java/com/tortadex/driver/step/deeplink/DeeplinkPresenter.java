/*
 * Presenter for the deeplink step that exposes the current workflow step's data only when that
 * step is a deeplink step. It holds no state of its own and reads the workflow manager inherited
 * from its base presenter. It is dispatched through the event dispatcher on the caller's thread.
 */
package com.tortadex.driver.step.deeplink;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tortadex.driver.model.step.DeeplinkStepDTO;
import com.tortadex.driver.model.step.DeeplinkStepDataDTO;
import com.tortadex.driver.model.step.StepDTO;
import com.tortadex.driver.presenterview.DefaultPresenter;
import com.tortadex.driver.presenterview.flow.MeliDriverFlowView;
import com.quanerex.android.data_dispatcher.core.ThreadMode;
import com.quanerex.android.data_dispatcher.core.base.EventDispatcher;

/**
 * Presenter that consumes the view to provide data to user
 *
 */
public final class DeeplinkPresenter extends DefaultPresenter<MeliDriverFlowView> {

    @Nullable
    public final DeeplinkStepDataDTO getStepData() {
        StepDTO currentStep = workFlowManager.getCurrentStep();

        // The instanceof test is also false for a null current step, so a missing step and a step
        // of any other type both yield null, which callers must handle.
        return currentStep instanceof DeeplinkStepDTO ? ((DeeplinkStepDTO) currentStep).getData() : null;
    }

    public DeeplinkPresenter(@NonNull final Context context, @NonNull final String proxyKey) {
        super(context, proxyKey);
    }

    @NonNull
    @Override
    public Class engineClass() {
        return EventDispatcher.class;
    }

    @Override
    public ThreadMode threadMode() {
        return ThreadMode.CALLER;
    }
}
