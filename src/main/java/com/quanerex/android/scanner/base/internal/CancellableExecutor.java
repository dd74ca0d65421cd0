/*
 * Wraps another executor so that work can be skipped once a cancel flag is set. The flag is
 * checked at submit time and again when the delegate runs the task, so a command submitted or
 * still queued after the flag is set does not run.
 */
package com.quanerex.android.scanner.base.internal;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CancellableExecutor implements Executor {
    public final Executor delegate;
    /**
     * Starts false; being atomic, every thread sees the same value.
     */
    public final AtomicBoolean cancelled;

    public CancellableExecutor(Executor executor) {
        delegate = executor;
        cancelled = new AtomicBoolean();
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        LandingUtils.checkParameterNotNull(runnable, "command");
        if (!cancelled.get()) {
            delegate.execute(() -> {
                // Read when the task runs, so a command queued before cancellation is dropped.
                if (!cancelled.get()) {
                    runnable.run();
                }
            });
        }
    }
}
