/*
 * Scan-list view contract that also exposes the scanner component's id.
 */
package com.tortadex.driver.step.scanner.view;

public interface WhiteListPackageScannerView extends ScanListView {
    String getScannerComponentId();
}
