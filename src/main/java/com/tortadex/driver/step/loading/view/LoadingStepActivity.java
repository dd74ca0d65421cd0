/*
 * Concrete loading screen that pairs a LoadingStepPresenter, built from this activity and its
 * proxy key, with a LoadingStepViewDelegate. The activity also serves as its own MVP view.
 */
package com.tortadex.driver.step.loading.view;

import com.tortadex.driver.step.loading.presenter.LoadingStepPresenter;
import com.quanerex.android.data_dispatcher.core.ThreadMode;
import com.quanerex.android.data_dispatcher.core.base.EventDispatcher;

public class LoadingStepActivity extends BaseLoadingStepActivity<BaseLoadingStepView, LoadingStepPresenter,LoadingStepViewDelegate> {
    @Override
    public LoadingStepPresenter createPresenter() {
        // The proxy key is passed without the not-null check that the list screens use.
        return new LoadingStepPresenter(this, getProxyKey());
    }

    @Override
    public LoadingStepViewDelegate createViewDelegate() {
        return new LoadingStepViewDelegate(this);
    }

    @Override
    public BaseLoadingStepView getMvpView() {
        return this;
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
