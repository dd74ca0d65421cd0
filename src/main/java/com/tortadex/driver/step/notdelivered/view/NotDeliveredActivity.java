/*
 * Screen for the not-delivered step. It returns itself as the MVP view, builds a
 * NotDeliveredViewDelegate for its layout work and a NotDeliveredPresenter, and takes events from
 * EventDispatcher on the caller's thread.
 */
package com.tortadex.driver.step.notdelivered.view;

import com.tortadex.driver.presenterview.flow.MeliDriverFlowActivity;
import com.tortadex.driver.presenterview.flow.MeliDriverFlowView;
import com.tortadex.driver.step.notdelivered.presenter.NotDeliveredPresenter;
import com.quanerex.android.data_dispatcher.core.ThreadMode;
import com.quanerex.android.data_dispatcher.core.base.EventDispatcher;

public final class NotDeliveredActivity extends MeliDriverFlowActivity<MeliDriverFlowView, NotDeliveredPresenter, NotDeliveredViewDelegate> {

    @Override
    public Class engineClass() {
        return EventDispatcher.class;
    }

    @Override
    public ThreadMode threadMode() {
        return ThreadMode.CALLER;
    }

    @Override
    public NotDeliveredActivity getMvpView() {
        return this;
    }

    @Override
    public NotDeliveredViewDelegate createViewDelegate() {
        return new NotDeliveredViewDelegate(this);
    }

    @Override
    public NotDeliveredPresenter createPresenter() {
        // The presenter gets the activity as its Context, along with the activity's own proxy key.
        return new NotDeliveredPresenter(this, getProxyKey());
    }
}
