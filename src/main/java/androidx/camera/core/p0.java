/*
 * Runnable that cancels the held future and allows interruption of a running task. Both mode
 * branches behave identically, so the mode value has no effect.
 */
package androidx.camera.core;

public final class p0 implements Runnable {
    public final int a;
    public final com.google.common.util.concurrent.ListenableFuture b;

    public p0(com.google.common.util.concurrent.ListenableFuture future, int mode) {
        this.a = mode;
        this.b = future;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                this.b.cancel(true);
                return;
            default:
                this.b.cancel(true);
                return;
        }
    }
}
