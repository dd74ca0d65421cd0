/*
 * Deferred hint action posted on the scanner's hint view: run calls highlightHint on the layout
 * when action is 0 and resetHint for any other value.
 */
package com.tortadex.driver.view.components.scanner;

public final class ScannerHintRunnable implements Runnable {
    // 0 highlights the scan hint, any other value restores it
    public final int action;
    public final ScannerComponentLayout layout;

    public ScannerHintRunnable(final ScannerComponentLayout layout, final int action) {
        this.action = action;
        this.layout = layout;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                this.layout.highlightHint();
                break;
            default:
                this.layout.resetHint();
                break;
        }
    }
}
