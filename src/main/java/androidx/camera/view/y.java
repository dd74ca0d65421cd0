/*
 * Shows a camera preview through a TextureView placed inside the given FrameLayout. i() records
 * the requested size from the use case, replaces the layout's children with a new TextureView
 * sized to it, releases the previous use case and calls m(). m() supplies a Surface only once the
 * size, the SurfaceTexture f and the use case are all present, and it tracks that surface with a
 * future stored in g. h() and g() work as a pair: h() marks a retained texture j, and g() puts it
 * back on the view.
 */
package androidx.camera.view;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.camera.camera2.internal.p0;
import androidx.camera.core.x1;
import androidx.core.content.ContextCompat;

import com.facebook.share.internal.k0;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class y extends n {
    public androidx.camera.core.processing.h l;
    public SurfaceTexture j;
    public SurfaceTexture f;
    public TextureView e;
    public androidx.concurrent.futures.k g;
    public x1 h;
    public l m;
    public Executor n;
    /**
     * Set by h(). g() clears it after it has put the retained texture back on the view.
     */
    public boolean i = false;
    public AtomicReference k = new AtomicReference<>();

    public y(FrameLayout frameLayout, g implementationOptions) {
        super(frameLayout, implementationOptions);
    }

    @Override
    public final Bitmap d() {
        TextureView textureView = this.e;
        // Returns null when no TextureView exists yet or its surface is not available, so callers
        // must handle a missing bitmap.
        if (textureView == null || !textureView.isAvailable()) {
            return null;
        }
        return this.e.getBitmap();
    }

    // Reattaches the retained surface texture once the view no longer holds it.
    @Override
    public final void g() {
        if (this.i && this.j != null) {
            SurfaceTexture surfaceTexture = this.e.getSurfaceTexture();
            SurfaceTexture pending = this.j;
            // Resets the view only when it currently holds some other texture. Once reattached,
            // both j and the flag are cleared, so later calls do nothing.
            if (surfaceTexture != pending) {
                this.e.setSurfaceTexture(pending);
                this.j = null;
                this.i = false;
            }
        }
    }

    @Override
    public final void i(x1 useCase, androidx.camera.core.processing.h multiPurposeCallback) {
        this.b_2 = useCase.b_2;
        this.l = multiPurposeCallback;
        Objects.requireNonNull((FrameLayout) this.c);
        Objects.requireNonNull((Size) this.b_2);
        TextureView textureView = new TextureView(((FrameLayout) this.c).getContext());
        this.e = textureView;
        textureView.setLayoutParams(new FrameLayout.LayoutParams(((Size) this.b_2).getWidth(), ((Size) this.b_2).getHeight()));
        this.e.setSurfaceTextureListener(new x(this, 0));
        ((FrameLayout) this.c).removeAllViews();
        ((FrameLayout) this.c).addView(this.e);
        // Calls d() on the use case that was being shown before the new one replaces it.
        x1 previousUseCase = this.h;
        if (previousUseCase != null) {
            previousUseCase.d();
        }
        this.h = useCase;
        Executor mainExecutor = ContextCompat.getMainExecutor(this.e.getContext());
        androidx.camera.camera2.internal.j task = new androidx.camera.camera2.internal.j(this, useCase, 29);
        // Registers a task on the use case's future h that runs on the main thread's executor.
        useCase.h.a(task, mainExecutor);
        m();
    }

    public final void m() {
        Size size;
        // Returns without doing anything until the size, the SurfaceTexture f and the use case are
        // all set, so calling it too early has no effect.
        if ((size = (Size) this.b_2) == null || this.f == null || this.h == null) {
            return;
        }
        // Sets the texture's buffer size to the recorded resolution, for example 1920 by 1080,
        // before the Surface is built on it.
        this.f.setDefaultBufferSize(size.getWidth(), ((Size) this.b_2).getHeight());
        Surface surface = new Surface(this.f);
        x1 useCase = this.h;
        p0 callbackDispatcher = new p0(this, surface, 7);
        com.google.common.util.concurrent.a future = k0.i(callbackDispatcher);
        final androidx.concurrent.futures.k completer = (androidx.concurrent.futures.k) future;
        this.g = completer;
        androidx.camera.camera2.internal.t task = new androidx.camera.camera2.internal.t(this, surface, future, useCase, 4);
        Executor mainExecutor = ContextCompat.getMainExecutor(this.e.getContext());
        // Attaches task t to the completer's future on the main executor; it holds the surface,
        // the future and the use case. The a_3 flag is set and k() is called afterwards.
        completer.b.a(task, mainExecutor);
        this.a_3 = true;
        k();
    }

    @Override
    public final View c() {
        return this.e;
    }

    @Override
    public final void h() {
        this.i = true;
    }

    @Override
    public final com.google.common.util.concurrent.a l() {
        return k0.i(new androidx.camera.camera2.internal.g(this, 14));
    }
}
