/*
 * Decodes an icon delivered by the on-demand resources library into a bitmap and sets it on a menu
 * item or image view. renderFile opens the file as an okio source and hands it to renderStream,
 * which decodes the data, closes the streams and then applies the drawable to the target. Read
 * failures are reported to CrashTracker and are not thrown.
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
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.on.demand.resources.core.render.ResourceRenderer;
import com.quanerex.android.on.demand.resources.internal.listener.RenderListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

public final class OdrIconRenderer implements ResourceRenderer {

    public final Context context;
    public final String iconName;
    /**
     * Only MenuItem and ImageView targets are updated; a target of any other type is accepted but
     * left untouched.
     */
    public final Object target;

    public OdrIconRenderer(Context context, String icon, Object viewToSetImage) {
        this.context = context;
        this.iconName = icon;
        this.target = viewToSetImage;
    }

    @Override
    public void renderStream(String resourceName, View containerView, Source resource) {
        LandingUtils.checkParameterNotNull(iconName, "$icon");
        LandingUtils.checkParameterNotNull(target, "$viewToSetImage");
        LandingUtils.checkParameterNotNull(resourceName, "<anonymous parameter 0>");

        // Stays null if reading fails, so in that case the target is given a null icon.
        BitmapDrawable drawable = null;
        try {
            BufferedSource bufferedSource = Okio.buffer(resource);
            // BitmapFactory returns null for data it cannot decode, which yields a BitmapDrawable
            // with no bitmap and no exception.
            Bitmap bitmap = BitmapFactory.decodeStream(bufferedSource.inputStream());
            BitmapDrawable decoded = new BitmapDrawable(
                context != null ? context.getResources() : null,
                bitmap
            );
            // The buffer and the raw source are both closed only after decoding has finished.
            bufferedSource.close();
            resource.close();
            drawable = decoded;
        } catch (IOException e) {
            String str = "Cannot get icon " + iconName + " from ODR";
            CrashTracker.notifyException(new TrackableException(str));
        }

        // This runs after a failure too, so an icon already on the target is replaced by the null
        // drawable.
        if (target instanceof MenuItem) {
            ((MenuItem) target).setIcon(drawable);
        } else if (target instanceof ImageView) {
            ((ImageView) target).setImageDrawable(drawable);
        }
    }

    // Delegates to the shared default handling for file resources.
    @Override
    public void renderFile(String resourceName, View containerView, File file, RenderListener listener) {
        // A file resource is read as a stream and rendered the same way.
        try {
            // Okio.source throws FileNotFoundException for a missing file, which is reported and
            // leaves the target unchanged; the listener is not called on either path.
            renderStream(resourceName, containerView, Okio.source(file));
        } catch (FileNotFoundException e) {
            CrashTracker.notifyException(new TrackableException("Cannot read icon file " + resourceName));
        }
    }
}
