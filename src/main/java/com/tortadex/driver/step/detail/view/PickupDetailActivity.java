/*
 * Pickup detail screen that serves as its own view contract, creating a PickupDetailPresenter and
 * a PickupDetailViewDelegate. It inherits permission handling from its base activity. Like the
 * other step screens, it dispatches through the event dispatcher on the caller's thread.
 */
package com.tortadex.driver.step.detail.view;

import androidx.annotation.NonNull;

import com.tortadex.driver.step.base.DriverPermissionActivity;
import com.tortadex.driver.step.detail.presenter.PickupDetailPresenter;
import com.quanerex.android.data_dispatcher.core.ThreadMode;
import com.quanerex.android.data_dispatcher.core.base.EventDispatcher;

/**
 * Activity that provides the user a view of the pickup detail
 */
public final class PickupDetailActivity
        extends DriverPermissionActivity<PickupDetailView, PickupDetailPresenter, PickupDetailViewDelegate> implements PickupDetailView {

    @Override
    public ThreadMode threadMode() {
        return ThreadMode.CALLER;
    }

    @NonNull
    @Override
    public Class engineClass() {
        return EventDispatcher.class;
    }

    @NonNull
    @Override
    public PickupDetailActivity getMvpView() {
        // Returns itself because this activity implements PickupDetailView.
        return this;
    }

    @NonNull
    @Override
    public PickupDetailPresenter createPresenter() {
        return new PickupDetailPresenter(this, getProxyKey());
    }

    @NonNull
    @Override
    public PickupDetailViewDelegate createViewDelegate() {
        return new PickupDetailViewDelegate(this);
    }
}
