/*
 * Resolver that publishes the completer for the future being created and labels that future with a
 * tag suffix chosen by mode.
 */
package androidx.camera.core;

import java.util.concurrent.atomic.AtomicReference;

public final class q1 implements androidx.concurrent.futures.CallbackToFutureAdapter.Resolver {
    public final int a;
    public final AtomicReference b;
    public final String c;

    public q1(AtomicReference reference, String tag, int mode) {
        this.a = mode;
        this.b = reference;
        this.c = tag;
    }

    @Override
    public final Object attachCompleter(androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer) {
        switch (this.a) {
            case 0:
                this.b.set(completer);
                return this.c + "-cancellation";
            case 1:
                this.b.set(completer);
                return this.c + "-status";
            default:
                this.b.set(completer);
                return this.c + "-Surface";
        }
    }
}
