package com.tortadex.android.maps.animation;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;

/**
 * Use it on Map markers if you want to animate when icon changes
 * <p>
 * Use an instance to animate a single marker and DO NOT REUSE
 */
public final class MarkerIconAnimator {

    public final int animationType;
    public Bitmap bitmap;
    public ValueAnimator animator;

    public MarkerIconAnimator(final int animationType) {
        this.animationType = animationType;
    }

    // region Public API

    /**
     * Animates a marker icon change
     *
     * @param marker the target marker
     * @param newIcon the new icon that this marker will have after animation
     * @param h horizontal position where the animation must begin
     * @param v vertical position where the animation must begin
     * @param right width of the animated icon
     * @param bottom height of the animated icon
     * @param durationMillis duration in milliseconds of the animation
     */
    public void animateMarkerIcon(@NonNull final Marker marker, @NonNull final Bitmap newIcon, final int h, final int v,
        final int right, final int bottom, final int durationMillis) {
        switch (animationType) {
            case 0:
                // An empty or inverted area, or a non-positive duration, leaves nothing to
                // animate, so the icon is set at once.
                if (v >= bottom || h >= right || durationMillis <= 0) {
                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(newIcon));
                    return;
                }
                final int height = bottom - v;
                final int width = right - h;
                if (bitmap == null) {
                    // Created once at right x bottom and kept for later calls. Every frame draws
                    // into it.
                    bitmap = Bitmap.createBitmap(right, bottom, Bitmap.Config.ARGB_8888);
                }
                final Canvas canvas = new Canvas(bitmap);

                if (animator == null) {
                    // An icon already at full right x bottom size grows from 0 to 1, and any other
                    // size shrinks from 1 to 0. The animator is kept, so the first call fixes the
                    // direction.
                    if (newIcon.getHeight() == bottom && newIcon.getWidth() == right) {
                        animator = ValueAnimator.ofFloat(0, 1);
                    } else {
                        animator = ValueAnimator.ofFloat(1, 0);
                    }
                }
                // Because the animator is reused, the previous call's update listener is dropped so
                // only the newest one fires.
                animator.removeAllUpdateListeners();
                animator.setDuration(durationMillis);
                final RectF markerRect = new RectF();
                animator.addUpdateListener(new MarkerFadeAnimationListener(this
                    , width, markerRect, height, right, bottom, canvas, newIcon, marker, 0));
                animator.start();
                break;
                
            default:
                // Same steps as type 0, except the listener gets mode 1.
                if (v >= bottom || h >= right || durationMillis <= 0) {
                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(newIcon));
                    return;
                }
                final int height1 = bottom - v;
                final int width1 = right - h;
                if (bitmap == null) {
                    bitmap = Bitmap.createBitmap(right, bottom, Bitmap.Config.ARGB_8888);
                }
                final Canvas canvas1 = new Canvas(bitmap);

                if (animator == null) {
                    if (newIcon.getHeight() == bottom && newIcon.getWidth() == right) {
                        animator = ValueAnimator.ofFloat(0, 1);
                    } else {
                        animator = ValueAnimator.ofFloat(1, 0);
                    }
                }
                animator.removeAllUpdateListeners();
                animator.setDuration(durationMillis);
                final RectF markerRect1 = new RectF();
                animator.addUpdateListener(new MarkerFadeAnimationListener(this
                        , width1, markerRect1, height1, right, bottom, canvas1, newIcon, marker, 1));
                animator.start();
                break;
        }
    }

    // endregion

}
