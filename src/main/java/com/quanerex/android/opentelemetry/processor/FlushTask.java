/*
 * Runnable holding a CompletableResultCode and an int mode; running it queries the result code's
 * success state in either branch of the mode switch.
 */
package com.quanerex.android.opentelemetry.processor;

import io.opentelemetry.sdk.common.CompletableResultCode;

public final class FlushTask implements Runnable {
    public final int mode;
    public final CompletableResultCode flusher;

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                {
                    // isSuccess reports true only once the code has completed successfully, and it
                    // does not wait.
                    this.flusher.isSuccess();
                    return;
                }
            default:
                {
                    this.flusher.isSuccess();
                    return;
                }
        }
    }

    public FlushTask(CompletableResultCode flusher, int mode) {
        this.mode = mode;
        this.flusher = flusher;
    }
}
