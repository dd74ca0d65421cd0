/*
 * Acts as a future callback or a builder, depending on kind a and the constructor used. As
 * callback kind 0 it runs the owner's n.d with a bundle snapshot while flag f is raised, then
 * calls i(). Any other kind hands the surface to the target's t under lock m. Kind 3 wraps a
 * config and fills in its target class and name. Other kinds hold a LinkedHashSet that a() turns
 * into a p. b, c and d read an Image.Plane, which only h1(Object, int) can supply.
 */
package androidx.camera.core;

import android.media.Image;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;

public final class h1 implements androidx.camera.core.impl.utils.futures.d {
    public final Object b_2;
    public int a;

    @Override
    public final void onSuccess(Object result) {
        int kind = this.a;
        Object target = this.b_2;
        switch (kind) {
            case 0:
                List list = (List) result;
                p1 bundle;
                androidx.camera.camera2.internal.g errorListener;
                Executor errorExecutor;
                synchronized (((j1) target).a) {
                    j1 owner = (j1) target;
                    // If the owner's e flag is set, it returns before f is raised or i() is
                    // called.
                    if (owner.e) {
                        return;
                    }
                    owner.f = true;
                    bundle = owner.q;
                    errorListener = owner.t;
                    errorExecutor = owner.u;
                }
                // Runs with the lock released, working on the bundle, listener and executor copied
                // out under it.
                try {
                    ((j1) target).n.d(bundle);
                } catch (Exception e) {
                    synchronized (((j1) target).a) {
                        ((j1) target).q.e();
                        // The error is reported only when both a listener and an executor were
                        // captured. Otherwise q.e() still runs and the exception is dropped.
                        if (errorListener != null) {
                            if (errorExecutor != null) {
                                errorExecutor.execute(new androidx.camera.camera2.internal.j(errorListener, e, 15));
                            }
                        }
                    }
                }
                // f is lowered whether or not n.d threw, and i() then runs outside the lock.
                synchronized (((j1) target).a) {
                    j1 owner = (j1) target;
                    owner.f = false;
                }
                ((j1) target).i();
                return;
            default:
                Surface surface = (Surface) result;
                synchronized (((k1) target).m) {
                    ((k1) target).t.a(surface, 1);
                }
                return;
        }
    }

    @Override
    public final void k(Throwable error) {
        // Failures of kind 0 are ignored, and every other kind only logs.
        switch (this.a) {
            case 0:
                return;
            default:
                com.datadog.android.log.internal.logger.b.u("ProcessingSurfaceTextur");
                return;
        }
    }

    public h1(Object target, int kind) {
        this.a = kind;
        this.b_2 = target;
    }

    public h1(int kind) {
        this.a = kind;
        // Kind 3 starts from a new empty config with defaults applied. Any other kind gets an
        // empty set.
        if (kind != 3) {
            this.b_2 = new LinkedHashSet();
        } else {
            this.b_2 = androidx.camera.core.impl.p0.h();
            applyTargetDefaults();
        }
    }

    public h1(LinkedHashSet set) {
        this.a = 2;
        // Copies the set, so later changes to the caller's set do not reach a().
        this.b_2 = new LinkedHashSet(set);
    }

    public h1(androidx.camera.core.impl.p0 config) {
        this.a = 3;
        this.b_2 = config;
        applyTargetDefaults();
    }

    // Rejects a foreign target class, then sets the target class and, if missing, a unique target name.
    private void applyTargetDefaults() {
        androidx.camera.core.impl.p0 config = (androidx.camera.core.impl.p0) this.b_2;
        androidx.camera.core.impl.c classOption = androidx.camera.core.internal.i.w0;
        Object targetName = null;
        Object targetClass;
        // A lookup that throws IllegalArgumentException counts as no class configured.
        try {
            targetClass = config.c(classOption);
        } catch (IllegalArgumentException e) {
            targetClass = null;
        }
        Class configuredClass = (Class) targetClass;
        // Only a missing class or q.class passes. Any other class stops construction with an
        // exception naming it.
        if (configuredClass == null || configuredClass.equals(q.class)) {
            ((androidx.camera.core.impl.p0) this.b_2).v(androidx.camera.core.internal.i.w0, q.class);
            androidx.camera.core.impl.p0 options = (androidx.camera.core.impl.p0) this.b_2;
            androidx.camera.core.impl.c nameOption = androidx.camera.core.internal.i.v0;
            try {
                targetName = options.c(nameOption);
            } catch (IllegalArgumentException unused) {
            }
            if (targetName == null) {
                // A missing name becomes q's canonical name, a dash and a random UUID, so separate
                // instances get distinct names. An existing name is kept.
                String name = q.class.getCanonicalName() + "-" + UUID.randomUUID();
                ((androidx.camera.core.impl.p0) this.b_2).v(androidx.camera.core.internal.i.v0, name);
                return;
            }
            return;
        }
        throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + configuredClass);
    }

    public final p a() {
        return new p((LinkedHashSet) this.b_2);
    }

    public final ByteBuffer b() {
        return ((Image.Plane) this.b_2).getBuffer();
    }

    public final int c() {
        return ((Image.Plane) this.b_2).getPixelStride();
    }

    public final int d() {
        return ((Image.Plane) this.b_2).getRowStride();
    }
}
