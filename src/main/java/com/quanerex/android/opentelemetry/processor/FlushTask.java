package com.quanerex.android.opentelemetry.processor;

import io.opentelemetry.sdk.common.c;

public final class FlushTask implements Runnable {
    public final int mode;
    public final c flusher;

    @Override
    public final void run() {
        // Every mode, including unknown values, runs the same flush call.
        switch (mode) {
            case 0:
                {
                    this.flusher.b();
                    return;
                }
            default:
                {
                    this.flusher.b();
                    return;
                }
        }
    }

    /**
     * flusher is not checked here, so a null one fails only when run executes.
     */
    public FlushTask(c flusher, int mode) {
        this.mode = mode;
        this.flusher = flusher;
    }
}
