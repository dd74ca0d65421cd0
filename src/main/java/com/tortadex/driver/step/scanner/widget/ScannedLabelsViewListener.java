/*
 * Callbacks fired after toggling expands or collapses the scanned-labels sheet.
 */
package com.tortadex.driver.step.scanner.widget;

public interface ScannedLabelsViewListener {
    void scannedLabelsViewWasOpen();

    void scannedLabelsViewWasClose();
}
