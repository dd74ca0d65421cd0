/*
 * Runnable that does one of two scanner hint jobs fixed at construction: mode 0 calls the layout's
 * static highlightHintAndVibrate, and any other mode puts the hint view's background back to the
 * components_qr_hint drawable.
 */
package com.tortadex.android.components.ui.component;

import android.view.View;

import com.tortadex.driver.R;

import java.lang.ref.Reference;

public final class ScannerRunnable2 implements Runnable {

    public final MLScannerComponentLayout layout;
    public final int mode;

    public ScannerRunnable2(MLScannerComponentLayout layout, int mode) {
        this.mode = mode;
        this.layout = layout;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                MLScannerComponentLayout.highlightHintAndVibrate(layout);
                break;
            default:
                resetHintBackground(layout);
                break;
        }
    }

    private void resetHintBackground(MLScannerComponentLayout scannerLayout) {
        View hintViewLocal;

        // The hint view is reached through a Reference; with no reference set or one already
        // cleared, nothing changes.
        Reference<View> reference = scannerLayout.hintViewRef;
        if (reference != null && (hintViewLocal = reference.get()) != null) {
            //Change background for the hint view to reset it
            hintViewLocal.setBackgroundResource(R.drawable.components_qr_hint);
        }
    }
}
