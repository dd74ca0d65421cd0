/*
 * Completes one analysis step. If the analyzer is still attached, it wraps the output image with
 * image info built from the source image and the matrix, hands it to the callback and completes
 * the future with null. Otherwise it fails the future with OperationCanceledException.
 */
package androidx.camera.core;

import android.graphics.Matrix;
import android.graphics.Rect;

import androidx.core.os.OperationCanceledException;

public final class h0 implements Runnable {
    public final a0 f;
    public final Rect e;
    public final i0 a;
    public final w0 d;
    public final androidx.concurrent.futures.h g_2;
    public final Matrix c;
    public final w0 b;

    @Override
    public final void run() {
        if (this.a.s_2) {
            // Rotation is forced to 0 when the analyzer's e flag is set, otherwise its b_2 value
            // is used.
            u0 imageInfo = g.e(this.b.m0().a(), this.b.m0().d(), this.a.e ? 0 : this.a.b_2, this.c);
            n1 output = new n1(this.d, null, imageInfo);
            // An empty crop rect leaves the output's own crop untouched.
            if (!this.e.isEmpty()) {
                output.b(this.e);
            }
            this.f.h(output);
            this.g_2.b(null);
            return;
        }
        this.g_2.d(new OperationCanceledException("ImageAnalysis is detached"));
    }

    public h0(i0 analyzer, w0 image, Matrix matrix, w0 outputImage, Rect cropRect, a0 callback, androidx.concurrent.futures.h completer) {
        this.a = analyzer;
        this.b = image;
        this.c = matrix;
        this.d = outputImage;
        this.e = cropRect;
        this.f = callback;
        this.g_2 = completer;
    }
}
