/*
 * Receives a list of scanned package ids to sync; the scanner listeners call it.
 */
package com.tortadex.driver.step.scanner.listener;

import java.util.List;

public interface ScannerNavigation {

    public void syncScannedPackages(List<String> scannedPackages);
}
