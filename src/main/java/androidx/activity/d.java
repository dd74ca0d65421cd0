/*
 * Runnable whose constructor integer picks one action, applied to the stored object after casting
 * it to the type that case expects. Most cases forward to a single call, such as invalidating a
 * menu, shutting down an executor or releasing a surface. Several guard one-time work with state:
 * a stored runnable cleared after it runs, a release sequence behind o, and an unbind behind c_2.
 * Case 28 runs the private helper a, which resets shared state under two locks and closes h, and
 * rethrow$ lets its checked exceptions leave run.
 */
package androidx.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import androidx.appcompat.widget.Toolbar;
import androidx.camera.camera2.internal.a0;
import androidx.camera.camera2.internal.compat.y;
import androidx.camera.camera2.internal.f2;
import androidx.camera.camera2.internal.l2;
import androidx.camera.camera2.internal.n2;
import androidx.camera.camera2.internal.o1;
import androidx.camera.camera2.internal.s0;
import androidx.camera.core.k1;
import androidx.camera.core.m0;
import androidx.camera.core.w0;
import androidx.camera.core.x1;
import androidx.camera.view.v;
import androidx.constraintlayout.helper.widget.Carousel;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Lifecycle$Event;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.work.CoroutineWorker;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.Closeable;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;

public final class d implements Runnable {
    public final int a;
    /**
     * Each case casts this to its own type, so pairing an object with the wrong integer fails with
     * ClassCastException only when run is called.
     */
    public final Object b_2;

    public d(Object obj, int i) {
        this.a = i;
        this.b_2 = obj;
    }

    /**
     * Everything runs under owner.l, with the flags object locked inside it, so code synchronizing
     * on either lock sees the reset as one step.
     */
    private final void a() {
        try {
            androidx.room.l owner = (androidx.room.l) this.b_2;
            synchronized (owner.l) {
                owner.g = false;
                androidx.room.j flags = owner.i_2;
                synchronized (flags) {
                    Arrays.fill(flags.b, false);
                    flags.d = true;
                }
                // h is closed while owner.l is still held but after the flags lock is released; a
                // null h is skipped.
                Closeable closeable = owner.h;
                if (closeable != null) {
                    closeable.close();
                }
            }
        } catch (Throwable th) {
            // A checked exception from close leaves run unwrapped through rethrow$.
            throw rethrow$(th);
        }
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                ((l) this.b_2).invalidateMenu();
                return;
            case 1:
                k holder = (k) this.b_2;
                Runnable runnable = holder.b;
                // b is cleared only after the runnable returns, so if it throws, b stays set and
                // the next run calls it again.
                if (runnable != null) {
                    runnable.run();
                    holder.b = null;
                    return;
                }
                return;
            case 2:
                ComponentDialog.b((ComponentDialog) this.b_2);
                return;
            case 4:
                ((Toolbar) this.b_2).o();
                return;
            case 5:
                ((androidx.camera.core.impl.i) this.b_2).a();
                return;
            case 6:
                a0.a((a0) this.b_2);
                return;
            case 7:
                ((s0) this.b_2).c();
                return;
            case 8:
                Set<l2> set = (LinkedHashSet) this.b_2;
                // Reading the static field makes sure the class is initialized.
                int ignoredValue = o1.c;
                // Items are handled in the set's insertion order, each passed to its own e.
                for (l2 item : set) {
                    item.e(item);
                }
                return;
            case 9:
                com.facebook.imagepipeline.nativecode.b.i(((f2) this.b_2).f);
                return;
            case 10:
                l2 session = (l2) this.b_2;
                session.i(session);
                return;
            case 11:
                n2.s((n2) this.b_2);
                return;
            case 12:
                androidx.camera.camera2.internal.compat.e.a(((y) this.b_2).b);
                return;
            case 13:
                ((androidx.concurrent.futures.h) this.b_2).b(null);
                return;
            case 14:
                m0 processor = (m0) this.b_2;
                // With u held, w is cleared and a pending image is moved out of v before f handles
                // it, so v is already empty while f runs.
                synchronized (processor.u) {
                    processor.w = null;
                    w0 pendingImage = processor.v;
                    if (pendingImage != null) {
                        processor.v = null;
                        processor.f(pendingImage);
                    }
                }
                return;
            case 15:
                ((ExecutorService) this.b_2).shutdown();
                return;
            case 16:
                ((androidx.camera.core.s0) this.b_2).c();
                return;
            case 17:
                ((HandlerThread) this.b_2).quitSafely();
                return;
            case 18:
                k1 source = (k1) this.b_2;
                synchronized (source.m) {
                    // o is set last, so the sequence runs at most once when it succeeds, but if
                    // any call throws, o stays false and a later run repeats all four calls.
                    if (!source.o) {
                        source.p.d();
                        source.p.close();
                        source.q.release();
                        source.v.a();
                        source.o = true;
                    }
                }
                return;
            case 19:
                ((x1) this.b_2).e.cancel(true);
                return;
            case 20:
                ((Surface) this.b_2).release();
                return;
            case 21:
                ((androidx.camera.camera2.internal.y) (androidx.camera.core.impl.r) this.b_2).a();
                return;
            case 22:
                androidx.camera.core.processing.a group = ((androidx.camera.core.processing.k) this.b_2).d;
                // A null d skips the work; otherwise a is called on each entry in list order.
                if (group != null) {
                    List<androidx.camera.core.processing.e> list = (List<androidx.camera.core.processing.e>) group.a_3;
                    for (androidx.camera.core.processing.e entry : list) {
                        entry.a();
                    }
                    return;
                }
                return;
            case 23:
                v implementation = (v) this.b_2;
                androidx.camera.core.processing.h processing = implementation.g;
                // Clearing g after b means a repeated run does nothing until g is set again.
                if (processing != null) {
                    processing.b();
                    implementation.g = null;
                    return;
                }
                return;
            case 24:
                Carousel carousel = (Carousel) this.b_2;
                carousel.q.setTransitionDuration(carousel.D);
                // With C 0 and p 1 the transition goes to v; C equal to or above p goes to w, both
                // using duration D.
                if (carousel.C < carousel.p) {
                    carousel.q.H(carousel.v, carousel.D);
                    return;
                } else {
                    carousel.q.H(carousel.w, carousel.D);
                    return;
                }
            case 25:
                Activity activity = (Activity) this.b_2;
                // Reading the static fields makes sure the classes are initialized.
                int ignoredCompatValue = ActivityCompat.a_3;
                // A finishing activity is left alone; otherwise the steps below end in a plain
                // recreate() whenever nothing else marks recreated true.
                if (!activity.isFinishing()) {
                    Class<?> recreatorClass = androidx.core.app.j.a;
                    boolean recreated = false;
                    // API 28 and up recreate directly; below that, the longer path runs only if
                    // j.a() being true does not come with a null j.f, and j.e and j.d are not both
                    // null.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        activity.recreate();
                        recreated = true;
                    } else if (!(androidx.core.app.j.a() && androidx.core.app.j.f == null)
                            && !(androidx.core.app.j.e == null && androidx.core.app.j.d == null)) {
                        try {
                            Object obj = androidx.core.app.j.c.get(activity);
                            if (obj != null) {
                                Object obj2 = androidx.core.app.j.b.get(activity);
                                if (obj2 != null) {
                                    Application application = activity.getApplication();
                                    androidx.core.app.i callbacks = new androidx.core.app.i(activity);
                                    // The callbacks are registered before the call, and a task
                                    // built from application and callbacks is posted afterwards on
                                    // both the normal and the failing path.
                                    application.registerActivityLifecycleCallbacks(callbacks);
                                    Handler handler = androidx.core.app.j.g;
                                    handler.post(new android.support.v4.media.g(callbacks, obj, 4, null));
                                    try {
                                        if (androidx.core.app.j.a()) {
                                            // When j.a() holds, j.f is invoked on the second value
                                            // with the first value and fixed null, zero and false
                                            // arguments; otherwise recreate() is called here.
                                            androidx.core.app.j.f.invoke(obj2, new Object[]{obj, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE});
                                        } else {
                                            activity.recreate();
                                        }
                                    } catch (Throwable th) {
                                        // The follow-up task is posted before the throwable is
                                        // rethrown, so it is queued even though the outer catch
                                        // then swallows the failure.
                                        androidx.core.app.j.g.post(new android.support.v4.media.g(application, callbacks, 5, null));
                                        throw th;
                                    }
                                    handler.post(new android.support.v4.media.g(application, callbacks, 5, null));
                                    recreated = true;
                                }
                            }
                        } catch (Throwable th2) {
                            // Falls back to a plain recreate() below.
                        }
                    }
                    if (!recreated) {
                        activity.recreate();
                        return;
                    }
                    return;
                }
                return;
            case 26:
                androidx.core.content.p connection = (androidx.core.content.p) this.b_2;
                // c_2 is cleared before unbinding, so a second run throws instead of unbinding
                // twice.
                if (connection.c_2) {
                    connection.c_2 = false;
                    connection.b.unbindService(connection);
                    return;
                }
                throw new IllegalStateException("bindService must be called before unbind");
            case 27:
                ProcessLifecycleOwner processLifecycleOwner = (ProcessLifecycleOwner) this.b_2;
                ProcessLifecycleOwner.Companion companion = ProcessLifecycleOwner.i;
                LandingUtils.checkParameterNotNull(processLifecycleOwner, "this$0");
                // ON_PAUSE needs b_2 at zero; ON_STOP needs a at zero and c set, now or earlier.
                // Example: b_2 0 and a 0 send both events, while b_2 1 with a 0 and c false sends
                // neither.
                if (processLifecycleOwner.b_2 == 0) {
                    processLifecycleOwner.c = true;
                    processLifecycleOwner.f.e(Lifecycle$Event.ON_PAUSE);
                }
                if (processLifecycleOwner.a == 0 && processLifecycleOwner.c) {
                    processLifecycleOwner.f.e(Lifecycle$Event.ON_STOP);
                    processLifecycleOwner.d = true;
                    return;
                }
                return;
            case 28:
                a();
                return;
            // Every value without its own case, including anything above 28, calls
            // CoroutineWorker.a.
            default:
                CoroutineWorker.a((CoroutineWorker) this.b_2);
                return;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable escape without a throws clause; the
        // RuntimeException return type only lets callers write throw rethrow$(th).
        throw (T) thrown;
    }
}
