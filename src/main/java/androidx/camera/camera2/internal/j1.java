/*
 * Reacts to the end of a future: the kind chosen at construction decides what the failure callback
 * does to the stored owner, while success does nothing for any kind. Kind 0 reacts to a capture
 * session failure under that session's lock, kind 1 closes a processing session, and any other
 * kind tears down an l2 session and removes it from its callback holder. stopSession simply
 * forwards to the owner when the owner is a p2.
 */
package androidx.camera.camera2.internal;

import java.util.Objects;
import java.util.concurrent.CancellationException;

// Future callback whose failure handling is chosen by kind.
public final class j1 implements androidx.camera.core.impl.utils.futures.d {
    public final int kind;
    public final Object owner;

    public j1(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // androidx.camera.core.impl.utils.futures.d
    public final void k(Throwable throwable) {
        switch (this.kind) {
            case 0:
                // The owner's lock is held for the whole reaction, so the state l cannot change
                // between the switch and the call to h().
                synchronized (((m1) this.owner).a_3) {
                    ((m1) this.owner).e_2.a();
                    switch (((m1) this.owner).l) {
                        case OPENING:
                        case CLOSED:
                        case RELEASING:
                            // Cancellation counts as expected. Only other failures in the OPENING,
                            // CLOSED or RELEASING states lead to h(), and in any other state
                            // nothing follows the e_2.a() call.
                            if (!(throwable instanceof CancellationException)) {
                                Objects.toString(((m1) this.owner).l);
                                com.datadog.android.log.internal.logger.b.u("CaptureSession");
                                ((m1) this.owner).h();
                            }
                            break;
                        default:
                            break;
                    }
                }
                return;
            case 1:
                com.datadog.android.log.internal.logger.b.u("ProcessingCaptureSession");
                ((f2) this.owner).close();
                return;
            default:
                ((l2) this.owner).n();
                l2 session = (l2) this.owner;
                p1 callbacks = session.b_2;
                // callbacks.a(session) runs first. The session is then removed from e while
                // holding the holder's lock b.
                callbacks.a(session);
                synchronized (callbacks.b) {
                    callbacks.e.remove(session);
                }
                return;
        }
    }

    @Override // androidx.camera.core.impl.utils.futures.d
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 0:
                return;
            case 1:
                return;
            default:
                return;
        }
    }

    /**
     * Works only when the owner is a p2. For any other owner, the cast throws ClassCastException.
     */
    public final boolean stopSession() {
        return ((p2) this.owner).stop();
    }
}
