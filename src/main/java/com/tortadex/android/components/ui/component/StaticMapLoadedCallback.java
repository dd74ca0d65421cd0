package com.tortadex.android.components.ui.component;

import com.google.android.gms.maps.GoogleMap;

/**
 * Once the map has loaded, places the marker and shows the map.
 */
public final class StaticMapLoadedCallback implements GoogleMap.OnMapLoadedCallback {

    public final StaticMapComponentLayout layout;
    public final String markerIcon;

    public StaticMapLoadedCallback(StaticMapComponentLayout layout, String markerIcon) {
        this.layout = layout;
        this.markerIcon = markerIcon;
    }

    @Override
    public final void onMapLoaded() {
        StaticMapComponentLayout.showMapWithMarker(layout, markerIcon);
    }
}
