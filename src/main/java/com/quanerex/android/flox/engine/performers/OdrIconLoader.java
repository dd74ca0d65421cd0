/*
 * Receives an icon resource as a stream or a file, decodes it into a Bitmap, wraps it in a
 * BitmapDrawable built with the context's resources, and applies it to the target. renderFile only
 * opens the file as a source and hands it to renderStream. A MenuItem target gets the drawable
 * through setIcon and an ImageView through setImageDrawable; a target of any other type is left
 * untouched.
 */
package com.quanerex.android.flox.engine.performers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.on.demand.resources.core.render.ResourceRenderer;
import com.quanerex.android.on.demand.resources.internal.listener.RenderListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

/**
 * This class implements {@link ResourceRenderer} and it is used to load an icon from ODR
 * onto a BitmapDrawable, which is set on the target MenuItem or ImageView.
 */
public final class OdrIconLoader implements ResourceRenderer {
    public final Context context;
    public final Flox flox;
    public final String iconName;
    /**
     * Typed as Object so one loader can serve menu items and image views; the type is checked with
     * instanceof at render time.
     */
    public final Object target;

    public OdrIconLoader(final Context context, final Flox flox, final String iconName, final Object target) {
        this.context = context;
        this.flox = flox;
        this.iconName = iconName;
        this.target = target;
    }

    @Override
    public void renderStream(final String module, final View view, final Source source) {
        BitmapDrawable icon = null;
        try {
            final BufferedSource bufferedSource = Okio.buffer(source);
            // BitmapFactory.decodeStream returns null for data it cannot decode, which still
            // yields a drawable here rather than an exception.
            final Bitmap bitmap = BitmapFactory.decodeStream(bufferedSource.inputStream());
            icon = new BitmapDrawable(context.getResources(), bitmap);
            bufferedSource.close();
            source.close();
        } catch (final IOException e) {
            CrashTracker.notifyException(new TrackableException(flox.getId() + ": Cannot get icon " + iconName + " from ODR"));
            // With icon null, the target's icon or image is cleared below rather than kept.
            icon = null;
        }
        if (target instanceof MenuItem) {
            ((MenuItem) target).setIcon(icon);
        } else if (target instanceof ImageView) {
            ((ImageView) target).setImageDrawable(icon);
        }
    }

    @Override
    public void renderFile(final String module, final View view, final File file, final RenderListener renderListener) {
        // A file resource is read as a stream and rendered the same way.
        try {
            renderStream(module, view, Okio.source(file));
        } catch (FileNotFoundException e) {
            // On this path the target is not touched at all, unlike a read failure inside
            // renderStream, which clears it.
            CrashTracker.notifyException(new TrackableException("Cannot read icon file " + module));
        }
    }
}
