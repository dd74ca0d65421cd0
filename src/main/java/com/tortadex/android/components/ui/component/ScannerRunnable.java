/*
 * Runs one of two ScannerComponentLayout actions on the stored layout, chosen by caseId: 0 shows
 * scan feedback, and any other value resets the hint background.
 */
package com.tortadex.android.components.ui.component;

public final class ScannerRunnable implements Runnable {

    public final ScannerComponentLayout scannerLayout;

    public final int caseId;

    public ScannerRunnable(final ScannerComponentLayout scannerLayout, final int caseId) {
        this.caseId = caseId;
        this.scannerLayout = scannerLayout;
    }

    @Override
    public final void run() {
        switch(caseId) {
        case 0:
            ScannerComponentLayout.showScanFeedback(scannerLayout);
            break;
        default:
            ScannerComponentLayout.resetHintBackground(scannerLayout);
        }
    }
}
