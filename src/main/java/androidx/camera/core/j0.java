/*
 * An i0 subclass takes images from the reader's g() and schedules each image's follow-up through a
 * static helper, and its d() hook does nothing.
 */
package androidx.camera.core;

public final class j0 extends i0 {
    @Override
    public final w0 a(androidx.camera.core.impl.j0 reader) {
        return reader.g();
    }

    @Override
    public final void f(w0 image) {
        // Passes the result of c(image), a callback holding this and the image, and c.g()'s value
        // to the static helper k.
        com.facebook.appevents.aam.b.k(c(image), new androidx.work.impl.model.c(this, image), com.google.android.play.core.appupdate.c.g());
    }

    @Override
    public final void d() {
    }
}
