/*
 * Animator callback that redraws a pulse circle into a shared bitmap and pushes it as a marker
 * icon. mode picks how owner is read: 0 treats it as MapGeoPulse with frame and center, and any
 * other value treats it as PulseMarker with size and position. Any exception in either branch is
 * swallowed, so a failed update just skips that frame.
 */
package com.tortadex.android.maps.views.geo;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;

import com.quanerex.android.maps.utils.MapGeometry;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.quanerex.android.maps.views.geo.PulseMarker;

public final class PulseUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final GoogleMap map;
    public final Canvas canvas;
    public final int radius;
    public final Paint paint;
    public final Bitmap bitmap;
    /**
     * Its real type must match mode; a mismatch throws ClassCastException, which the catch
     * swallows, so nothing is drawn.
     */
    public final Object owner;
    public final int mode;

    public PulseUpdateListener(final Object owner, final GoogleMap map, final Canvas canvas, final int radius, final Paint paint, final Bitmap bitmap, final int mode) {
        this.mode = mode;
        this.owner = owner;
        this.map = map;
        this.canvas = canvas;
        this.radius = radius;
        this.paint = paint;
        this.bitmap = bitmap;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator animation) {
        switch (mode) {
            case 0:
                try {
                    // The counter grows on every update whether visible or not, and && skips the
                    // visibility check otherwise, so only counts 0, 4, 8 and so on redraw, one
                    // update in four; after int overflow the cadence holds because the wrap lands
                    // on a multiple of 4.
                    if ((((MapGeoPulse) owner).frame++ % 4 == 0) && MapGeometry.isVisible(map, ((MapGeoPulse) owner).center)) {
                        final int animatedValue = (int) animation.getAnimatedValue();
                        // Clearing first removes the previous circle, so a smaller radius after a
                        // restart is not hidden under the larger one.
                        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        canvas.drawCircle(radius, radius, animatedValue, paint);
                        ((MapGeoPulse) owner).marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
                    }
                } catch (Exception e) {
                    // ignored
                }
                break;
            default:
                try {
                    if ((((PulseMarker) owner).size++ % 4 == 0) && MapGeometry.isVisible(map, ((PulseMarker) owner).position)) {
                        final int animatedValue = (int) animation.getAnimatedValue();
                        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        canvas.drawCircle(radius, radius, animatedValue, paint);
                        ((PulseMarker) owner).marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
                    }
                } catch (Exception e) {
                    // ignored
                }
                break;

        }
    }
}
