/*
 * Supplies the collaborators that the DriverPermissionActivity base needs for this step: a
 * DefaultPresenter keyed by the activity's proxy key, a WebviewViewDelegate built on the activity,
 * EventDispatcher as the engine class and ThreadMode.CALLER.
 */
package com.tortadex.driver.step.webview;

import com.tortadex.driver.presenterview.DefaultPresenter;
import com.tortadex.driver.presenterview.flow.MeliDriverFlowView;
import com.tortadex.driver.step.base.DriverPermissionActivity;
import com.quanerex.android.data_dispatcher.core.ThreadMode;
import com.quanerex.android.data_dispatcher.core.base.EventDispatcher;

public final class WebviewActivity extends DriverPermissionActivity<MeliDriverFlowView, DefaultPresenter<MeliDriverFlowView>, WebviewViewDelegate> {

    @Override
    public final DefaultPresenter<MeliDriverFlowView> createPresenter() {
        // The presenter receives this activity as its view, together with the proxy key obtained
        // from the base class.
        return new DefaultPresenter<>(this, getProxyKey());
    }

    @Override
    public final WebviewViewDelegate createViewDelegate() {
        return new WebviewViewDelegate(this);
    }

    @Override
    public final Class engineClass() {
        return EventDispatcher.class;
    }

    @Override
    public final WebviewActivity getMvpView() {
        return this;
    }

    @Override
    public final ThreadMode threadMode() {
        return ThreadMode.CALLER;
    }

}
