/*
 * Contract the package-scanner screen fulfils: reporting invalid and duplicate scans, selecting
 * the camera hint, and pausing or resuming the scanner.
 */
package com.tortadex.driver.step.scanner.view;

import com.tortadex.driver.presenterview.flow.MeliDriverFlowView;

public interface PackageScannerView extends MeliDriverFlowView {
    void showInvalidQRCode();

    void performCameraSelection();

    void pauseScan();

    void resumeScan();

    void showAlreadyScannedQRCode();
}
