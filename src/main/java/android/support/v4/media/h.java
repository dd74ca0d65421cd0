/*
 * Routes Android service-binding callbacks to one of several owners, chosen by the int a_3 fixed
 * at construction, with b_2 holding the owner that each branch casts to its own type. On connect,
 * kind 1 wraps the binder as a Room multi-instance invalidation interface and queues the owner's
 * task on its executor. Kind 2 wraps it as a barcode reader service, marks the owner bound and
 * broadcasts a connected intent. Kinds 3 to 5 and every other value log the event and post a
 * runnable carrying the binder to the owner. On disconnect each kind reports or undoes the link in
 * the same way, except kind 2, which does nothing.
 */
package android.support.v4.media;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import androidx.room.p;
import androidx.room.q;

import com.cipherlab.barcode.ReaderManagerAPI;
import com.google.android.play.core.appupdate.internal.o;
import com.google.android.play.core.appupdate.internal.r;
import com.google.android.play.integrity.internal.s;
import com.google.android.play.integrity.internal.v;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class h implements ServiceConnection {

    // Selects which kind of client b_2 is.
    public final int a_3;

    /**
     * Owner whose concrete type must match a_3: p for 1, ReaderManagerAPI for 2, r for 3, the
     * review l for 4, the split-install d for 5, and the integrity b for any other value; a
     * mismatch throws ClassCastException in the first callback.
     */
    public final Object b_2;

    /**
     * Both callbacks switch on a_3 in the same way, so a new kind needs a case in each method.
     */
    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        int type = this.a_3;
        Object target = this.b_2;
        switch (type) {
            case 1: {
                LandingUtils.checkParameterNotNull(componentName, "name");
                LandingUtils.checkParameterNotNull(iBinder, "service");
                p tracker = (p) target;
                int ignored = q.b_2;
                // A local object is returned when the service lives in this process; otherwise the
                // raw binder is wrapped in androidx.room.h so calls go through it.
                IInterface queryLocalInterface = iBinder.queryLocalInterface("androidx.room.IMultiInstanceInvalidationService");
                tracker.f = queryLocalInterface instanceof androidx.room.i
                        ? (androidx.room.i) queryLocalInterface
                        : new androidx.room.h(iBinder);
                // f is assigned before j is queued, so a task reading f on the executor sees the
                // new interface.
                tracker.c.execute(tracker.j);
                return;
            }
            case 2: {
                ReaderManagerAPI readerManagerAPI = (ReaderManagerAPI) target;
                int ignored = com.cipherlab.barcodebase.b.a;
                com.cipherlab.barcodebase.c service;
                // A null binder leaves mService null, yet the reader is still marked bound and the
                // broadcast is still sent.
                if (iBinder == null) {
                    service = null;
                } else {
                    IInterface queryLocalInterface = iBinder.queryLocalInterface("com.cipherlab.barcodebase.IBarcodeReaderServiceInterface");
                    service = queryLocalInterface instanceof com.cipherlab.barcodebase.c
                            ? (com.cipherlab.barcodebase.c) queryLocalInterface
                            : new com.cipherlab.barcodebase.a(iBinder);
                }
                readerManagerAPI.mService = service;
                ((ReaderManagerAPI) target).bindServiceFlag = true;
                // The broadcast comes after mService and bindServiceFlag are set, so receivers of
                // SERVICE_CONNECTED find both already updated.
                Intent intent = new Intent("com.cipherlab.barcodebaseapi.SERVICE_CONNECTED");
                intent.setFlags(Intent.FLAG_FROM_BACKGROUND);
                ReaderManagerAPI.b.sendBroadcast(intent);
                return;
            }
            case 3: {
                ((r) target).b.e("ServiceConnectionImpl.onServiceConnected(%s)", componentName);
                r appUpdateService = (r) target;
                // The binder is not used on this thread; it is handed to a runnable posted through
                // a(), and the owner's state changes when that runnable runs.
                appUpdateService.a().post(new com.google.android.play.core.appupdate.internal.q(this, iBinder));
                return;
            }
            case 4: {
                ((com.google.android.play.core.review.internal.l) target).b.c("ServiceConnectionImpl.onServiceConnected(%s)", componentName);
                com.google.android.play.core.review.internal.l reviewService = (com.google.android.play.core.review.internal.l) target;
                reviewService.a().post(new com.google.android.play.core.review.internal.i(this, iBinder));
                return;
            }
            case 5: {
                ((com.google.android.play.core.splitinstall.internal.d) target).b.d("ServiceConnectionImpl.onServiceConnected(%s)", componentName);
                com.google.android.play.core.splitinstall.internal.d splitInstallService = (com.google.android.play.core.splitinstall.internal.d) target;
                splitInstallService.a().post(new com.google.android.play.core.splitinstall.internal.b(this, iBinder));
                return;
            }
            // Any a_3 outside 1 to 5, such as 0 or 7, lands here and is treated as the integrity
            // client.
            default: {
                ((com.google.android.play.integrity.internal.b) target).b.c("ServiceConnectionImpl.onServiceConnected(%s)", componentName);
                com.google.android.play.integrity.internal.b integrityService = (com.google.android.play.integrity.internal.b) target;
                integrityService.a().post(new v(this, iBinder));
                return;
            }
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        int type = this.a_3;
        Object target = this.b_2;
        switch (type) {
            case 1: {
                LandingUtils.checkParameterNotNull(componentName, "name");
                p tracker = (p) target;
                // The task k is queued first, but f is cleared right away on the calling thread,
                // so k may run after f is already null.
                tracker.c.execute(tracker.k);
                ((p) target).f = null;
                return;
            }
            // Disconnects are ignored for kind 2; mService and bindServiceFlag keep their last
            // values.
            case 2:
                return;
            case 3: {
                ((r) target).b.e("ServiceConnectionImpl.onServiceDisconnected(%s)", componentName);
                r appUpdateService = (r) target;
                appUpdateService.a().post(new o(this, 1));
                return;
            }
            case 4: {
                ((com.google.android.play.core.review.internal.l) target).b.c("ServiceConnectionImpl.onServiceDisconnected(%s)", componentName);
                com.google.android.play.core.review.internal.l reviewService = (com.google.android.play.core.review.internal.l) target;
                reviewService.a().post(new com.google.android.play.core.review.internal.j(this, 1));
                return;
            }
            case 5: {
                ((com.google.android.play.core.splitinstall.internal.d) target).b.d("ServiceConnectionImpl.onServiceDisconnected(%s)", componentName);
                com.google.android.play.core.splitinstall.internal.d splitInstallService = (com.google.android.play.core.splitinstall.internal.d) target;
                splitInstallService.a().post(new com.google.android.play.core.splitinstall.internal.c(this, 0));
                return;
            }
            default: {
                ((com.google.android.play.integrity.internal.b) target).b.c("ServiceConnectionImpl.onServiceDisconnected(%s)", componentName);
                com.google.android.play.integrity.internal.b integrityService = (com.google.android.play.integrity.internal.b) target;
                integrityService.a().post(new s(this, 1));
                return;
            }
        }
    }

    /**
     * Stores kind and owner without checking that they match.
     */
    public h(Object target, int type) {
        this.a_3 = type;
        this.b_2 = target;
    }

    /**
     * The extra argument is discarded; only target and type are kept, as in the two-argument form.
     */
    public h(Object target, Object extra, int type) {
        this.a_3 = type;
        this.b_2 = target;
    }

    public final boolean a() {
        unnamed.CameraOptionsHelper.requireNull(b_2);
        throw null;
    }
}
