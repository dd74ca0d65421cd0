/*
 * Activity that uses the stock DefaultPresenter and DefaultViewDelegate with the caller thread
 * mode. It also declares DetailStepView. Its own behaviour is isForceGpsTurnOn returning true, a
 * flag read by the DriverPermissionActivity base it extends.
 */
package com.tortadex.driver.step.forceGps;

import com.tortadex.driver.presenterview.DefaultPresenter;
import com.tortadex.driver.presenterview.DefaultViewDelegate;
import com.tortadex.driver.presenterview.flow.MeliDriverFlowView;
import com.tortadex.driver.step.base.DriverPermissionActivity;
import com.tortadex.driver.step.detail.view.DetailStepView;
import com.quanerex.android.data_dispatcher.core.ThreadMode;
import com.quanerex.android.data_dispatcher.core.base.EventDispatcher;

public final class ForceGpsActivity extends DriverPermissionActivity<MeliDriverFlowView, DefaultPresenter<MeliDriverFlowView>, DefaultViewDelegate>
        implements DetailStepView {

  @Override
  public boolean isForceGpsTurnOn() {
    return true;
  }

  @Override
  public DefaultPresenter<MeliDriverFlowView> createPresenter() {
    return new DefaultPresenter<>(this, getProxyKey());
  }

  @Override
  public ForceGpsActivity getMvpView() {
    return this;
  }

  @Override
  public DefaultViewDelegate createViewDelegate() {
    return new DefaultViewDelegate(this);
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
