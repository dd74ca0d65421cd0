/*
 * Common base for scanner activities that builds the step's components once the view is resumed.
 * On each resume, if a step is loaded, no scanner component exists yet, and
 * requestPermissionsWhenNeeded returns false, the view delegate creates the components in the
 * step's component order. Once the scanner exists, later resumes do not build the components
 * again.
 */
package com.tortadex.driver.step.scanner.view;

import com.tortadex.driver.presenterview.flow.MeliDriverFlowPresenter;
import com.tortadex.driver.presenterview.flow.MeliDriverFlowView;
import com.tortadex.driver.step.base.DriverPermissionActivity;
import com.tortadex.driver.view.components.scanner.ScannerComponent;
import com.quanerex.android.data_dispatcher.core.ThreadMode;
import com.quanerex.android.data_dispatcher.core.base.EventDispatcher;

public abstract class QRScannerBaseActivity<V extends MeliDriverFlowView,P extends MeliDriverFlowPresenter<V>,Z extends QRScannerViewDelegate>
    extends DriverPermissionActivity<V, P, Z> {

  @Override
  public Class engineClass() {
    return EventDispatcher.class;
  }

  @Override
  public void onResume() {
    super.onResume();
    ScannerComponent scannerComponent = getViewDelegate().getScannerComponent();
    // Because && short-circuits, requestPermissionsWhenNeeded runs only while a step is loaded and
    // the scanner is still missing, not on resumes after the components exist.
    if (getStepDTO() != null && scannerComponent == null && !requestPermissionsWhenNeeded()) {
      getViewDelegate().createLayoutComponents(getStepDTO().getComponents(), getStepDTO().getComponentOrder());
    }
  }

  @Override
  public ThreadMode threadMode() {
    return ThreadMode.CALLER;
  }
}
