/*
 * Shows a pulsing circle on a Google map at a given position. startPulse builds one square bitmap
 * with its canvas and paint and puts that bitmap on a centered marker. It then starts an endless
 * animator, and each animated radius goes, together with that same canvas, paint and bitmap, to a
 * PulseUpdateListener.
 */
package com.quanerex.android.maps.views.geo;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.tortadex.android.maps.views.geo.PulseUpdateListener;
import com.tortadex.driver.R;

public final class PulseMarker {

    public LatLng position;
    public ValueAnimator pulseAnimator;
    public Marker marker;
    public int size;

    /**
     * Returns this so the call can be chained. Each call adds another marker and starts another
     * running animator.
     */
    public final PulseMarker startPulse(Context context, GoogleMap map, LatLng position) {

        this.position = position;
        final int maxSize = context.getResources().getDimensionPixelSize(R.dimen.maps_geo_pulse_size);
        final int radius = maxSize / 2;

        final Bitmap bitmap = Bitmap.createBitmap(
                maxSize,
                maxSize,
                Bitmap.Config.ARGB_8888);
        final Canvas tempCanvas = new Canvas(bitmap);
        final Paint p = new Paint();
        p.setColor(ContextCompat.getColor(context, R.color.ui_meli_blue));
        p.setAlpha(context.getResources().getInteger(R.integer.maps_geo_pulse_alpha));

        // The marker is stored before the listener is built, so the PulseMarker handed to the
        // listener already holds it. The 0.5, 0.5 anchor centers the bitmap on position.
        marker = map.addMarker(
                        new MarkerOptions()
                        .anchor(0.5f, 0.5f)
                                .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                                .zIndex(0.0f)
                                .position(position));

        // Both ends of the animation are radii. For example, with a 20 px start size and a 100 px
        // full size, values run from 10 to 50 and then restart at 10.
        final int minimumSize = context.getResources().getDimensionPixelSize(R.dimen.maps_geo_pulse_size_start) / 2;
        pulseAnimator = ValueAnimator.ofInt(minimumSize, radius);
        pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        pulseAnimator.setRepeatMode(ValueAnimator.RESTART);
        pulseAnimator.setDuration(context.getResources().getInteger(R.integer.maps_geo_pulse_animation_ms));
        pulseAnimator.setInterpolator(new FastOutSlowInInterpolator());
        pulseAnimator.addUpdateListener(new PulseUpdateListener(this, map, tempCanvas, radius, p, bitmap, 1));
        pulseAnimator.start();
        return this;
    }
}
