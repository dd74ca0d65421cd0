/*
 * Profile screen that acts as its own ProfileView. It pairs a plain DefaultPresenter with a
 * ProfileViewDelegate for layout and takes EventDispatcher events on the caller's thread.
 */
package com.tortadex.driver.step.profile;

import com.tortadex.driver.presenterview.DefaultPresenter;
import com.tortadex.driver.presenterview.flow.MeliDriverFlowActivity;
import com.quanerex.android.data_dispatcher.core.ThreadMode;
import com.quanerex.android.data_dispatcher.core.base.EventDispatcher;

public final class ProfileActivity extends MeliDriverFlowActivity<ProfileView, DefaultPresenter<ProfileView>, ProfileViewDelegate> implements ProfileView{

    @Override
    public Class engineClass() {
        return EventDispatcher.class;
    }

    @Override
    public ThreadMode threadMode() {
        return ThreadMode.CALLER;
    }

    @Override
    public ProfileActivity getMvpView() {
        return this;
    }

    @Override
    public ProfileViewDelegate createViewDelegate() {
        return new ProfileViewDelegate(this);
    }

    @Override
    public DefaultPresenter<ProfileView> createPresenter() {
        // A generic DefaultPresenter is enough here because ProfileView declares no methods beyond
        // those of MeliDriverFlowView.
        return new DefaultPresenter<>(this, getProxyKey());
    }
}
