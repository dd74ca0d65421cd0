/*
 * Hosts a form step screen as an activity that is also its own FormView: it builds a FormPresenter
 * keyed by the activity's proxy key and a view delegate that owns the component container, then
 * answers per-component validation by finding each component's view through its tag. The up button
 * is routed to back handling, and events go through EventDispatcher on the caller's thread.
 */
package com.tortadex.driver.step.conciliationbakercart.view;

import android.view.MenuItem;
import android.view.View;

import com.tortadex.driver.base.step.registration.presenter.FormPresenter;
import com.tortadex.driver.base.step.registration.view.FormView;
import com.tortadex.driver.presenterview.flow.MeliDriverFlowActivity;
import com.tortadex.driver.view.components.form.FormComponentLayout;
import com.quanerex.android.data_dispatcher.core.ThreadMode;
import com.quanerex.android.data_dispatcher.core.base.EventDispatcher;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public class ConciliationBakerCartActivity extends MeliDriverFlowActivity<FormView, FormPresenter, ConciliationBakerCartViewDelegate> implements FormView {

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        LandingUtils.checkParameterNotNull(item, "item");
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A component whose tagged view is not a FormComponentLayout counts as invalid, so validate
     * returns false for it rather than failing.
     */
    @Override
    public boolean validate(String componentId) {
        LandingUtils.checkParameterNotNull(componentId, "componentId");
        View view = getViewForComponentId(componentId);
        if (view instanceof FormComponentLayout) {
            return ((FormComponentLayout) view).validate();
        }
        return false;
    }

    @Override
    public FormPresenter createPresenter() {
        return new FormPresenter(this, getProxyKey());
    }

    @Override
    public ConciliationBakerCartViewDelegate createViewDelegate() {
        return new ConciliationBakerCartViewDelegate(this);
    }

    @Override
    public Class engineClass() {
        return EventDispatcher.class;
    }

    @Override
    public FormView getMvpView() {
        return this;
    }

    /**
     * Components are found by view tag, so the component id must be set as the tag of a view
     * inside the container. If two views share a tag, findViewWithTag returns the first one it
     * meets. The result goes through LandingUtils.checkNotNullValue before it is returned.
     */
    public final View getViewForComponentId(String componentId) {
        LandingUtils.checkParameterNotNull(componentId, "componentId");
        View view = getViewDelegate().getComponentContainerLayout().findViewWithTag(componentId);
        LandingUtils.checkNotNullValue(view, "viewDelegate.componentCo…dViewWithTag(componentId)");
        return view;
    }

    @Override
    public ThreadMode threadMode() {
        return ThreadMode.CALLER;
    }
}
