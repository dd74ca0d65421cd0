/*
 * Crops a bitmap to a circle by drawing it through a circular clip onto a new ARGB_8888 bitmap of
 * the same size, which leaves the corners transparent. Null input returns null, and a recycled
 * bitmap is reported to the crash tracker and also returns null.
 */
package com.quanerex.android.notifications.commons.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;

import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.commons.crashtracking.CrashTracker;

public class RoundedTransformation {

    public Bitmap getCroppedBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        if (bitmap.isRecycled()) {
            CrashTracker.notifyException(new TrackableException("Error using recycled bitmap", new Throwable()));
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Path path = new Path();
        // The circle is centred, with a radius of half the shorter side. For a 100x60 bitmap the
        // centre is (50, 30) and the radius is 30. Integer division rounds odd sizes down, so 101
        // gives 50.
        path.addCircle((float) (width / 2), (float) (height / 2), (float) Math.min(width / 2, height / 2), Path.Direction.CCW);
        Canvas canvas = new Canvas(createBitmap);
        canvas.clipPath(path);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
        return createBitmap;
    }
}
