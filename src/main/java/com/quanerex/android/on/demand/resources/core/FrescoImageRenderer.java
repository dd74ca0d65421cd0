/*
 * Shows a local image file in a Fresco DraweeView and reports the outcome to a RenderListener.
 * render first checks that the file is a readable regular file in a recognised image format. It
 * then points the renderer's builder at the file's Uri and constructs a FrescoImageController for
 * the view. Any IOException from the check goes to the listener instead of the caller, while other
 * exceptions propagate.
 */
package com.quanerex.android.on.demand.resources.core;

import android.net.Uri;
import android.view.View;

import com.facebook.drawee.view.DraweeView;
import com.facebook.imageformat.ImageFormat;
import com.facebook.imageformat.ImageFormatChecker;
import com.quanerex.android.on.demand.resources.internal.listener.RenderListener;
import com.quanerex.android.on.demand.resources.internal.renderer.ImageRenderer;
import com.quanerex.android.ui.utils.facebook.fresco.FrescoImageController;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidObjectException;
import java.util.Objects;

public final class FrescoImageRenderer implements ImageRenderer {

    /* Fields */
    public FrescoImageController.Builder imageBuilder = new FrescoImageController.Builder();

    /* Public Methods */
    @Override public final void render(String name, View view, File file, RenderListener listener) {
        // The view must be a DraweeView; any other View fails here with ClassCastException, and
        // because this is outside the try it is not reported to the listener.
        DraweeView imageView = (DraweeView) view;
        try {

            validateFile(file);

            FrescoImageController.Builder builder = imageBuilder;
            Objects.requireNonNull(builder);
            Uri uri = Uri.fromFile(file);
            // Each call overwrites the uri on the single builder this renderer holds, while the
            // builder's options carry over between calls.
            builder.uri = uri;
            builder.uriSet = true;
            if (uri == null) {
                throw new IllegalStateException("Creating controller for drawee with no address to retrieve image from. Forgot to call setUri/setUrl ??");
            }
            new FrescoImageController(uri, imageView, true, builder.options);
            ((com.google.mlkit.common.internal.model.a) listener).o();
        } catch (IOException ioException) {
            ((com.google.mlkit.common.internal.model.a) listener).m(ioException);
        }
    }

    /* Validation */
    public final void validateFile(File file) throws IOException {
        // A missing path, a directory or an unreadable file all fail here, before any bytes are
        // read.
        if (!file.exists() || !file.canRead() || !file.isFile()) {
            throw new FileNotFoundException(new StringBuilder("File '").append(file.getPath()).append("' can't be read.")
                    .toString());
        }
        try (InputStream inputStream = new FileInputStream(file)) {
            ImageFormat imageFormat = ImageFormatChecker.getImageFormat(inputStream);
            if (imageFormat == ImageFormat.UNKNOWN) {
                throw new InvalidObjectException(file.getPath() + "' isn't an image.");
            }
        }
    }
}
