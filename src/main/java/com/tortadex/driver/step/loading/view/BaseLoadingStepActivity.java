/*
 * Base activity for loading screens. It binds a BaseLoadingStepPresenter to a view that implements
 * BaseLoadingStepView. It returns fixed flags: true for finishOnNewStep, and false for
 * shouldUseSnackbarForShowError and isForceGpsTurnOn. Events go through EventDispatcher on the
 * caller's thread.
 */
package com.tortadex.driver.step.loading.view;

import com.tortadex.driver.presenterview.flow.MeliDriverFlowActivity;
import com.tortadex.driver.presenterview.flow.MeliDriverFlowViewDelegate;
import com.tortadex.driver.step.loading.presenter.BaseLoadingStepPresenter;
import com.quanerex.android.data_dispatcher.core.ThreadMode;
import com.quanerex.android.data_dispatcher.core.base.EventDispatcher;

public abstract class BaseLoadingStepActivity<V extends BaseLoadingStepView, P extends BaseLoadingStepPresenter<V>, Z extends MeliDriverFlowViewDelegate>
        extends MeliDriverFlowActivity<V, P, Z> implements BaseLoadingStepView {
    @Override
    public boolean finishOnNewStep() {
        return true;
    }

    @Override
    public boolean shouldUseSnackbarForShowError() {
        return false;
    }

    @Override
    public boolean isForceGpsTurnOn() {
        return false;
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
