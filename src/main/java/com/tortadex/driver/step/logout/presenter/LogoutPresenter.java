/*
 * Presenter for the logout step. It reads the inherited workFlowManager's current step to tell
 * whether a soft logout was asked for, and passes restart requests to the inherited logout method.
 * Events go through EventDispatcher on the caller's thread.
 */
package com.tortadex.driver.step.logout.presenter;

import android.content.Context;

import com.tortadex.driver.model.step.StepDTO;
import com.tortadex.driver.model.step.logout.LogoutStepDTO;
import com.tortadex.driver.model.step.logout.LogoutStepDataDTO;
import com.tortadex.driver.presenterview.DefaultPresenter;
import com.tortadex.driver.presenterview.flow.MeliDriverFlowView;
import com.quanerex.android.data_dispatcher.core.ThreadMode;
import com.quanerex.android.data_dispatcher.core.base.EventDispatcher;

public final class LogoutPresenter extends DefaultPresenter<MeliDriverFlowView> {
    public LogoutPresenter(final Context context, final String proxyKey) {
        super(context, proxyKey);
    }

    public final boolean hasSoftLogoutStepData() {
        LogoutStepDataDTO data;
        StepDTO currentStep = workFlowManager.getCurrentStep();
        // True only when the current step is a LogoutStepDTO whose data is non-null and has the
        // soft flag set. Any other step type, or missing data, gives false.
        return (currentStep instanceof LogoutStepDTO) && ((data = ((LogoutStepDTO) currentStep).getData()) != null) && data.getSoft();

    }

    public final void restartFlowData(boolean softLogout) {
        // The flag is passed straight through, so a restart and a logout are the same call here.
        logout(softLogout);
    }

    @Override
    public void attachView(MeliDriverFlowView view, String proxyKey, Context context) {
        super.attachView(view, proxyKey, context);
    }

    @Override
    public Class engineClass() {
        return EventDispatcher.class;
    }

    @Override
    public ThreadMode threadMode() {
        return ThreadMode.CALLER;
    }
}
