/*
 * Draws one frame of a marker icon animation on each ValueAnimator update. It scales the new icon
 * bitmap into a rectangle that grows or shrinks from the bottom centre, paints it onto a canvas
 * backed by the owning MarkerIconAnimator's bitmap, and sets that bitmap as the marker's icon.
 * MarkerIconAnimator creates one of these listeners for each animateMarkerIcon call and passes
 * itself as owner.
 */
package com.tortadex.android.maps.animation;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.RectF;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;

public final class MarkerFadeAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Cast to MarkerIconAnimator on every frame to reach the bitmap that the canvas draws into.
     */
    public final Object owner;
    public final int animationType;

    public final int width;
    public final RectF markerRect;
    public final int height;
    public final int targetRight;
    public final int bottom;
    public final Canvas canvas;
    public final Bitmap bitmap;
    public final Marker marker;

    @Override
    public void onAnimationUpdate(final ValueAnimator valueAnimator) {
        float val;
        switch (animationType) {
            case 0:
                val = (Float) valueAnimator.getAnimatedValue();
                final float centerX = (float) width / 2;
                // With animated value v and centreX = width/2, the rectangle is (centreX(1−v),
                // height(1−v), targetRight−centreX(1−v), bottom). Example with width 100, height
                // 80, targetRight 100 and bottom 80: v=0 gives the empty (50, 80, 50, 80), v=0.5
                // gives (25, 40, 75, 80), and v=1 gives (0, 0, 100, 80).
                markerRect.set(centerX * (1 - val)
                    , (float) height - (float) height * val, (val - 1) * centerX + targetRight
                    , (float) bottom);
                // The canvas draws into the same bitmap on every frame, so clearing it first
                // removes the previous frame.
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                canvas.drawBitmap(bitmap, null, markerRect, null);
                // An IllegalArgumentException from building or setting the icon is ignored, so
                // that frame is skipped without stopping the animation.
                try {
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(((MarkerIconAnimator) owner).bitmap));
                } catch (IllegalArgumentException e) { }
                break;
            default:
                val = (Float) valueAnimator.getAnimatedValue();
                final float centerX1 = (float) width / 2;
                markerRect.set(centerX1 * (1 - val)
                    , (float) height - (float) height * val, (val - 1) * centerX1 + targetRight
                    , (float) bottom);
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                canvas.drawBitmap(bitmap, null, markerRect, null);
                try {
                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(((MarkerIconAnimator) owner).bitmap));
                } catch (IllegalArgumentException e) { }
                break;
        }
    }

    public MarkerFadeAnimationListener(Object owner, final int width, final RectF markerRect,
    final int height, final int targetRight, final int bottom, final Canvas canvas, final Bitmap bitmap,
    final Marker marker, final int mode) {
        this.animationType = mode;
        this.owner = owner;
        this.width = width;
        this.markerRect = markerRect;
        this.height = height;
        this.targetRight = targetRight;
        this.bottom = bottom;
        this.canvas = canvas;
        this.bitmap = bitmap;
        this.marker = marker;
    }
}
