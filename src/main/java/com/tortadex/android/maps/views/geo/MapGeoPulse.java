/*
 * Shows a pulsing circle marker at a map position. start draws into one square bitmap used as a
 * centred marker icon and runs an endlessly restarting ValueAnimator from half the start size up
 * to half the full size. A mode 0 PulseUpdateListener redraws the circle and resets the icon from
 * that same bitmap. center, marker and frame are shared with that listener, so they are set before
 * the animator starts.
 */
package com.tortadex.android.maps.views.geo;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.tortadex.driver.R;

public final class MapGeoPulse {

    public LatLng center;
    public Marker marker;
    public int frame;
    public ValueAnimator animator;

    public final MapGeoPulse start(final Context context, final GoogleMap map, final LatLng center) {
        final int radius;
        final Canvas canvas;
        final Paint paint;
        final Bitmap bitmap;
        final int maxRadius;
        final int minRadius;

        this.center = center;

        maxRadius = context.getResources().getDimensionPixelSize(R.dimen.maps_geo_pulse_size);

        // Half the bitmap edge, so a circle centred at (radius, radius) with this radius just
        // fits; a 100 px bitmap gives 50.
        radius = maxRadius / 2;

        bitmap = Bitmap.createBitmap(maxRadius, maxRadius, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        paint = new Paint();
        paint.setColor(ContextCompat.getColor(context, R.color.ui_meli_blue));
        // Set after setColor because setColor also replaces the alpha.
        paint.setAlpha(context.getResources().getInteger(R.integer.maps_geo_pulse_alpha));

        marker = map.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                .zIndex(0.0f)
                .position(center)
        );

        // Example: a 20 px start size gives 10, so each cycle grows the circle from 10 to radius.
        minRadius = context.getResources().getDimensionPixelSize(R.dimen.maps_geo_pulse_size_start) / 2;
        animator = ValueAnimator.ofInt(minRadius, radius);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setDuration(context.getResources().getInteger(R.integer.maps_geo_pulse_animation_ms));
        animator.setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator());
        animator.addUpdateListener(new PulseUpdateListener(this, map, canvas, radius, paint, bitmap, 0));
        animator.start();

        return this;
    }
}
