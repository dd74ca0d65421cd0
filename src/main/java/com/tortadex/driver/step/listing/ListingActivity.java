/*
 * Runs the listing screen on DriverPermissionActivity with a plain DefaultPresenter and a
 * ListingViewDelegate. The activity is its own view, and events go through EventDispatcher on the
 * caller's thread.
 */
package com.tortadex.driver.step.listing;

import com.tortadex.driver.presenterview.DefaultPresenter;
import com.tortadex.driver.presenterview.flow.MeliDriverFlowView;
import com.tortadex.driver.step.base.DriverPermissionActivity;
import com.quanerex.android.data_dispatcher.core.ThreadMode;
import com.quanerex.android.data_dispatcher.core.base.EventDispatcher;

public final class ListingActivity extends DriverPermissionActivity<MeliDriverFlowView, DefaultPresenter<MeliDriverFlowView>, ListingViewDelegate> {

    @Override
    public Class engineClass() {
        return EventDispatcher.class;
    }

    @Override
    public ThreadMode threadMode() {
        return ThreadMode.CALLER;
    }

    @Override
    public ListingViewDelegate createViewDelegate() {
        return new ListingViewDelegate(this);
    }

    @Override
    public DefaultPresenter<MeliDriverFlowView> createPresenter() {
        // Unlike the list screens, the proxy key goes to the generic DefaultPresenter without a
        // not-null check.
        return new DefaultPresenter<MeliDriverFlowView>(this, getProxyKey());
    }

    @Override
    public ListingActivity getMvpView() {
        return this;
    }
}
