/*
 * Wires a ListPresenter and a ListViewDelegate into a DriverPermissionActivity, with the activity
 * as its own view. The class is final and cannot be subclassed. Events go through EventDispatcher
 * on the caller's thread.
 */
package com.tortadex.driver.step.list.view;

import com.tortadex.driver.presenterview.flow.MeliDriverFlowView;
import com.tortadex.driver.step.base.DriverPermissionActivity;
import com.tortadex.driver.step.deliverylist.view.ListPresenter;
import com.quanerex.android.data_dispatcher.core.ThreadMode;
import com.quanerex.android.data_dispatcher.core.base.EventDispatcher;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class ListActivity extends DriverPermissionActivity<MeliDriverFlowView, ListPresenter, ListViewDelegate> {
    @Override
    public ListPresenter createPresenter() {
        String proxyKey = getProxyKey();
        // The key is checked for null before the presenter stores it, in the same way as on the
        // first-mile list screen.
        LandingUtils.checkExpressionValueNotNull(proxyKey, "proxyKey");
        return new ListPresenter(this, proxyKey);
    }

    @Override
    public ListViewDelegate createViewDelegate() {
        return new ListViewDelegate(this);
    }

    @Override
    public ListActivity getMvpView() {
        // Returning this makes the activity its own MVP view.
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
