package com.tortadex.android.components.ui.component;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

/**
 * Hands the ready map to the static map component (the static-map role of the merged
 * MapReadyCallback, whose other mode serves the drawable map).
 */
public final class StaticMapReadyCallback implements OnMapReadyCallback {

    public final StaticMapComponentLayout layout;
    public final String markerIcon;

    public StaticMapReadyCallback(StaticMapComponentLayout layout, String markerIcon) {
        this.layout = layout;
        this.markerIcon = markerIcon;
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        StaticMapComponentLayout.onMapReady(layout, markerIcon, googleMap);
    }
}
