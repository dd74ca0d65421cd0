/*
 * Single Consumer type whose accept() behavior is chosen by the int given at construction: a_3
 * picks the branch and b_2 holds the object that branch casts and works on. Branch 2 takes a
 * result for a SurfaceView-backed implementation and fires, then drops, a pending callback stored
 * on its v helper. The default branch passes the received value straight to a completer. Branches
 * 0 and 1 cast their inputs and check them for null.
 */
package androidx.camera.core.imagecapture;

import androidx.camera.core.h;
import androidx.camera.view.u;
import androidx.camera.view.v;

import com.facebook.appevents.n;

import java.util.Objects;

import kotlin.ResultKt;

public final class b implements androidx.core.util.Consumer {
    /**
     * Branch selector read by accept(); fixed at construction.
     */
    public final int a_3;
    /**
     * Target of the chosen branch; its expected type depends on a_3.
     */
    public final Object b_2;

    @Override
    public final void accept(Object obj) {
        switch (this.a_3) {
            case 0:
                c tracker = (c) this.b_2;
                ResultKt.throwOnFailure(obj);
                Objects.requireNonNull(tracker);
                com.facebook.soloader.nativeloader.a.h();
                // The check takes the condition that the tracker's a() count is above zero,
                // together with the quoted message.
                com.facebook.soloader.nativeloader.a.j(tracker.a() > 0,
                        "Too many acquire images. Close image to be able to process next.");
                throw null;
            case 1:
                n appEvents = (n) this.b_2;
                a item = (a) obj;
                Objects.requireNonNull(appEvents);
                Objects.requireNonNull(item);
                throw null;
            case 2:
                u surfaceView = (u) this.b_2;
                h result = (h) obj;
                Objects.requireNonNull(surfaceView);
                com.datadog.android.log.internal.logger.b.u("SurfaceViewImpl");
                v vVar = surfaceView.e;

                androidx.camera.core.processing.h callback = vVar.g;

                // The callback runs at most once per stored instance because the field is nulled
                // right after b(); a null field means nothing is pending and the branch just
                // returns.
                if (callback != null) {
                    callback.b();
                    vVar.g = null;
                }

                return;

            // Any selector other than 0, 1 or 2 lands here, so b_2 must then be a completer and
            // obj an h.
            default:
                ((androidx.concurrent.futures.h) this.b_2).b((h) obj);
                return;
        }
    }

    /**
     * The object comes first and the selector second.
     */
    public b(Object obj, int i) {
        this.a_3 = i;
        this.b_2 = obj;
    }
}
