/*
 * Supplies the presenter, view delegate and MVP view for a first-mile list screen built on
 * DriverPermissionActivity. The presenter is a FirstmileListPresenter made from this activity and
 * its proxy key. The view delegate is a ListViewDelegate, and the activity acts as its own view.
 * Events go through EventDispatcher on the caller's thread.
 */
package com.tortadex.driver.step.list.view;

import com.tortadex.driver.presenterview.flow.MeliDriverFlowView;
import com.tortadex.driver.step.base.DriverPermissionActivity;
import com.tortadex.driver.step.deliverylist.view.FirstmileListPresenter;
import com.quanerex.android.data_dispatcher.core.ThreadMode;
import com.quanerex.android.data_dispatcher.core.base.EventDispatcher;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public class FirstmileListActivity extends DriverPermissionActivity<MeliDriverFlowView, FirstmileListPresenter, ListViewDelegate> {
    @Override
    public FirstmileListPresenter createPresenter() {
        // The proxy key from the base class goes through a not-null check before it reaches the
        // presenter.
        String proxyKey = getProxyKey();
        LandingUtils.checkExpressionValueNotNull(proxyKey, "proxyKey");
        return new FirstmileListPresenter(this, proxyKey);
    }

    @Override
    public ListViewDelegate createViewDelegate() {
        return new ListViewDelegate(this);
    }

    @Override
    public FirstmileListActivity getMvpView() {
        // The activity itself is the MVP view, narrowed to its own type by a covariant return.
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
