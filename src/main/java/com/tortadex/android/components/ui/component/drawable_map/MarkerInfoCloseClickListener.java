package com.tortadex.android.components.ui.component.drawable_map;

import android.view.View;

import com.google.android.gms.maps.model.Marker;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * The close view of a marker's info window (the marker role of the merged ClickAction, kind 0).
 */
public final class MarkerInfoCloseClickListener implements View.OnClickListener {
    private final Marker marker;

    public MarkerInfoCloseClickListener(Marker marker) {
        this.marker = marker;
    }

    @Override
    public void onClick(View view) {
        LandingUtils.checkParameterNotNull(marker, "$marker");
        marker.hideInfoWindow();
    }
}
