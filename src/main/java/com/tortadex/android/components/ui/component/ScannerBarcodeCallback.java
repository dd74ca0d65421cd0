/*
 * Receives barcode scan results, drops any that arrive within 1500 ms of the last one it handled,
 * and passes the rest to ScannerComponentLayout.
 */
package com.tortadex.android.components.ui.component;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Barcode callback that handles at most one scan result every 1500 ms,
 * guarded by a lock.
 */
public final class ScannerBarcodeCallback implements com.journeyapps.barcodescanner.BarcodeCallback {

    public final ScannerComponentLayout scannerLayout;

    public final ReentrantLock lock;

    /**
     * Read and written only while lock is held, inside barcodeResult.
     */
    public long lastResultTime;

    public ScannerBarcodeCallback(final ScannerComponentLayout scannerLayout) {
        this.scannerLayout = scannerLayout;
        this.lock = new ReentrantLock();
    }

    @Override
    public final void barcodeResult(com.journeyapps.barcodescanner.BarcodeResult result) {

        lock.lock();
        try {
            // lastResultTime starts at 0, so the first result passes. After that, a result handled
            // at 10000 ms blocks one at 11000 (gap 1000) but lets one at 11600 (gap 1600) through.
            if(System.currentTimeMillis() - lastResultTime > 1500) {
                lastResultTime = System.currentTimeMillis();
                // handleDecodedText runs as a fallback, with the result's text, only when
                // handleScanResult reports false.
                if (!ScannerComponentLayout.handleScanResult(scannerLayout, result)) {
                    String decodedText = result.getText();
                    ScannerComponentLayout.handleDecodedText(scannerLayout, decodedText);
                }
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final void possibleResultPoints(List resultPoints) {
        // Result points are ignored.
    }
}
