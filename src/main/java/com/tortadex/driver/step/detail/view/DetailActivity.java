/*
 * Delivery detail screen that serves as its own view contract, creating a DetailPresenter and a
 * DetailViewDelegate. It inherits permission handling from its base activity and requires GPS to
 * be turned on. Like the other step screens, it dispatches through the event dispatcher on the
 * caller's thread.
 */
package com.tortadex.driver.step.detail.view;

import androidx.annotation.NonNull;

import com.tortadex.driver.step.base.DriverPermissionActivity;
import com.tortadex.driver.step.detail.presenter.DetailPresenter;
import com.quanerex.android.data_dispatcher.core.ThreadMode;
import com.quanerex.android.data_dispatcher.core.base.EventDispatcher;

/**
 * Activity that provides the user a view of the delivery Detail
 *
 */
public final class DetailActivity
    extends DriverPermissionActivity<DetailStepView, DetailPresenter, DetailViewDelegate> implements DetailStepView {

    @Override
    public boolean isForceGpsTurnOn() {
        // Returning true makes the permission base class insist on GPS for this screen, where the
        // presenter requests the current location on attach.
        return true;
    }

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
    public DetailActivity getMvpView() {
        return this;
    }

    @NonNull
    @Override
    public DetailPresenter createPresenter() {
        return new DetailPresenter(this, getProxyKey());
    }

    @NonNull
    @Override
    public DetailViewDelegate createViewDelegate() {
        return new DetailViewDelegate(this);
    }

}
