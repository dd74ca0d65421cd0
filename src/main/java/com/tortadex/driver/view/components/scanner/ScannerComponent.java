/*
 * Control surface through which other code highlights the scan hint and switches scanning on or
 * off.
 */
package com.tortadex.driver.view.components.scanner;

public interface ScannerComponent {
    void selectScanHint();

    void setEnable(boolean enabled);
}
