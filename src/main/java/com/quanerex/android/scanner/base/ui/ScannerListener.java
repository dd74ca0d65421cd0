package com.quanerex.android.scanner.base.ui;

import com.quanerex.android.scanner.base.internal.exception.ScannerException;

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

    /**
     * A scanning failure with its cause; the controller calls onScannerClosed right after it.
     */
    default void onScannerError(ScannerException exception) {
    }

}
