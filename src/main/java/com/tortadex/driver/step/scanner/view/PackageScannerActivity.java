/*
 * Runs the package-label scanning screen and keeps the scanner disabled while the scanned-labels
 * list or the onboarding dialog covers it. Two flags track those overlays: opening either one sets
 * its flag and disables scanning, and closing one clears its flag but re-enables scanning only
 * when the other flag is also clear. Duplicate and invalid scans are shown as errors on the
 * scanned list and reported through the ScanTracker singleton. The presenter supplies the scanned
 * parameter, which PackageScannerViewDelegate returns as the scanner component's value.
 */
package com.tortadex.driver.step.scanner.view;

import android.os.Bundle;

import com.tortadex.driver.model.list.ModalDTO;
import com.tortadex.driver.model.step.StepDTO;
import com.tortadex.driver.step.scanner.presenter.PackageScannerPresenter;
import com.tortadex.driver.step.scanner.util.ScanTracker;
import com.tortadex.driver.step.scanner.widget.ScannedLabelsViewListener;
import com.tortadex.driver.view.components.scannedlist.ScannedListComponentLayout;
import com.tortadex.driver.view.components.scanner.ScannerComponent;
import com.quanerex.android.data_dispatcher.core.ThreadMode;
import com.quanerex.android.data_dispatcher.core.base.EventDispatcher;

public class PackageScannerActivity
    extends QRScannerBaseActivity<PackageScannerView, PackageScannerPresenter, PackageScannerViewDelegate>
    implements PackageScannerView, ScannedLabelsViewListener {
  /**
   * These status strings become the lowercased "status" context value and the uppercased event
   * label in ScanBaseTracker.
   */
  private static final String SCAN_STATUS_ALREADY_REGISTERED = "already_registered";
  private static final String SCAN_STATUS_INVALID = "invalid_format";
  public boolean scannedLabelViewWasOpen;
  public boolean onboardingDialogWasOpen;

  @Override
  public Class engineClass() {
    return EventDispatcher.class;
  }

  @Override
  public void scannedLabelsViewWasOpen() {
    scannedLabelViewWasOpen = true;

    getViewDelegate().setEnabledScanComponent(false);
  }

  @Override
  public void scannedLabelsViewWasClose() {
    scannedLabelViewWasOpen = false;

    // If the list closes while onboarding is still open, scanning stays disabled until onboarding
    // closes too.
    if (!existsViewsAboveScanner()) {
      getViewDelegate().setEnabledScanComponent(true);
    }
  }

  @Override
  public void isOnBoardingClosed() {
    super.isOnBoardingClosed();
    onboardingDialogWasOpen = false;
    if (!existsViewsAboveScanner()) {
      getViewDelegate().setEnabledScanComponent(true);
    }
  }

  @Override
  public void isOnBoardingOpen() {
    super.isOnBoardingOpen();
    onboardingDialogWasOpen = true;
    getViewDelegate().setEnabledScanComponent(false);
  }

  public boolean existsViewsAboveScanner() {
    return scannedLabelViewWasOpen || onboardingDialogWasOpen;
  }

  @Override
  public void rebindData(StepDTO stepDTO) {
    // Rebinding is skipped until the scanner component exists, that is, until
    // QRScannerBaseActivity.onResume has created the layout components.
    if (getViewDelegate().getScannerComponent() != null) {
      super.rebindData(stepDTO);
    }
  }

  @Override
  public PackageScannerView getMvpView() {
    return this;
  }

  @Override
  public PackageScannerPresenter createPresenter() {
    return new PackageScannerPresenter(this, getProxyKey());
  }

  @Override
  public PackageScannerViewDelegate createViewDelegate() {
    return new PackageScannerViewDelegate(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Both overlay flags start cleared when the activity is created.
    scannedLabelViewWasOpen = false;
    onboardingDialogWasOpen = false;
  }

  @Override
  public void onStart() {
    super.onStart();
    // The listener is attached on every start; it is skipped when the delegate has not yet found
    // the scanned-list view.
    final ScannedListComponentLayout scannedLabelsView = getScannedList();
    if (scannedLabelsView != null) {
      scannedLabelsView.setListener(this);
    }
  }

  @Override
  public void pauseScan() {
    // pauseScan and resumeScan set the scanner state directly without checking the overlay flags.
    getViewDelegate().setEnabledScanComponent(false);
  }

  @Override
  public void resumeScan() {
    getViewDelegate().setEnabledScanComponent(true);
  }

  @Override
  public void showAlreadyScannedQRCode() {
    getScannedList().showDuplicatePackageError();
    ScanTracker.getInstance().trackScanEventWithStatus(SCAN_STATUS_ALREADY_REGISTERED, this);
  }

  @Override
  public void showDialog(ModalDTO modal) {
    super.showDialog(modal);
    // Only a dialog that has at least one component pauses scanning; a null modal or a modal
    // without components leaves the scanner as it is.
    if (modal != null && modal.getComponents() != null && !modal.getComponents().isEmpty()) {
      pauseScan();
    }
  }

  @Override
  public void showInvalidQRCode() {
    getScannedList().showInvalidQRError();
    ScanTracker.getInstance().trackScanInvalidLabelEventWithStatus(SCAN_STATUS_INVALID, this);
  }

  @Override
  public void performCameraSelection() {
    final ScannerComponent scannerComponent = getViewDelegate().getScannerComponent();
    // The scan hint is selected only when a scanner exists and no overlay is open.
    if (scannerComponent != null && !existsViewsAboveScanner()) {
      scannerComponent.selectScanHint();
    }
  }

  public ScannedListComponentLayout getScannedList() {
    return getViewDelegate().findScannedLabelsView();
  }

  @Override
  public void onBackPressed() {
    // The first back press collapses an expanded scanned list; only a back press with the list
    // collapsed or absent reaches the default handling.
    if (getScannedList() != null && getScannedList().isExpanded()) {
      getScannedList().toggleView();
    } else {
      super.onBackPressed();
    }
  }

  /**
   * Called by PackageScannerViewDelegate.getComponentValue to supply the scanner component's
   * value.
   */
  public String getScannedParam() {
    return getPresenter().getScannedParam();
  }

  @Override
  public ThreadMode threadMode() {
    return ThreadMode.CALLER;
  }
}
