package com.tortadex.android.pickup.ui.scanner;

/**
 * Receives each scanned value from a scanner view.
 */
public interface ScannerCallback {
    void processScan(String value);
}
