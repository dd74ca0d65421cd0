/*
 * Bundles a map-with-points layout with two strings as a MapMarkerTag value; it has no behaviour
 * of its own, and all three fields are set once in the constructor.
 */
package com.tortadex.android.components.ui.component;

import com.tortadex.android.maps.MapMarkerTag;

public final class MapPointsCallbackAdapter implements MapMarkerTag {
    public final String firstValue;
    public final MapWithPointsLayout layout;
    public final String secondValue;

    public MapPointsCallbackAdapter(MapWithPointsLayout mapWithPointsLayout, String str, String str2) {
        this.layout = mapWithPointsLayout;
        this.firstValue = str;
        this.secondValue = str2;
    }
}
