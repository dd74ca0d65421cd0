/*
 * Runnable that picks one of two CameraScanner actions by its mode: 0 runs the pending start, and
 * any other value runs the pending update. This lets one class serve as both posted tasks.
 */
package com.tortadex.android.pickup.ui.scanner.implementation;

public final class CameraScannerRunnable implements Runnable {
    public final int mode;
    public final CameraScanner scanner;

    public CameraScannerRunnable(CameraScanner scanner, int mode) {
        this.mode = mode;
        this.scanner = scanner;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                CameraScanner.runPendingStart(this.scanner);
                return;
            default:
                CameraScanner.runPendingUpdate(this.scanner);
                return;
        }
    }
}
