/*
 * Wraps a CameraScanner and a mode number so that one of two static CameraScanner callbacks can be
 * passed anywhere a Runnable is accepted.
 */
package com.tortadex.driver.view.components.scanner.implementation;

// Runs one of two CameraScanner callbacks, selected by mode.
public final class CameraScannerAction implements Runnable {
    public final int mode;
    public final CameraScanner scanner;

    public CameraScannerAction(CameraScanner cameraScanner, int mode) {
        this.mode = mode;
        this.scanner = cameraScanner;
    }

    @Override
    public final void run() {
        // Mode 0 resets the hint background. Every other value, including negative ones, plays the
        // scan hint feedback.
        switch (this.mode) {
            case 0:
                CameraScanner.resetHintBackground(this.scanner);
                return;
            default:
                CameraScanner.playScanHintFeedback(this.scanner);
                return;
        }
    }
}
