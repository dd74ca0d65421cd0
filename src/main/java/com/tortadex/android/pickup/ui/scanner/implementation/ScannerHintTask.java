/*
 * Runnable that carries out one of two scanner-view actions, chosen by its mode. Mode 0 calls
 * onBarcodeFound on the view. Any other mode resets the hint view's background to the QR hint
 * drawable. It does nothing if there is no hint reference or if the referenced view is gone. One
 * class can therefore be posted as either task.
 */
package com.tortadex.android.pickup.ui.scanner.implementation;

import android.view.View;

import com.tortadex.driver.R;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.lang.ref.Reference;

public final class ScannerHintTask implements Runnable {
    public final int mode;
    public final ScannerComponentView scanner;

    public ScannerHintTask(ScannerComponentView scannerComponentView, int i2) {
        this.mode = i2;
        this.scanner = scannerComponentView;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ScannerComponentView.onBarcodeFound(this.scanner);
                return;
            default:
                ScannerComponentView scannerComponentView = this.scanner;
                LandingUtils.checkParameterNotNull(scannerComponentView, "this$0");
                Reference<View> reference = scannerComponentView.hintViewRef;
                if (reference == null) {
                    return;
                }
                View view2 = reference.get();
                if (view2 != null) {
                    view2.setBackgroundResource(R.drawable.components_qr_hint);
                    return;
                }
                return;
        }
    }
}
