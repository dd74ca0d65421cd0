package com.quanerex.android.scanner.base.ui;

/**
 * ScannerView passes this to the controller in attachListener.
 */
public interface ScannerListener {
    void onScannerClosed();

    void onScannerPaused();

    void onResult(ScannerResult result);

    void onError(int errorcode);

    void onDynamicMessage(DynamicMessage message);

    void onScannerReady();

    default void onTorchChanged() {
    }

}
