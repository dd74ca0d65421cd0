/*
 * Routes the Google Map ready callback to one of two static handlers chosen by mode: 0 hands the
 * map to StaticMapComponentLayout with a String payload, and any other mode hands it to
 * DrawableMapLayout with a DrawableMapComponentData payload.
 */
package com.tortadex.android.components.ui.component;

import android.view.ViewGroup;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.tortadex.android.components.ui.component.drawable_map.DrawableMapLayout;
import com.tortadex.delta_components.model.component.DrawableMapComponentData;

public final class MapReadyCallback implements OnMapReadyCallback {

    public final ViewGroup container;
    public final int mode;
    public final Object payload;

    /**
     * container and payload must match the types that mode implies, or the casts in onMapReady
     * throw ClassCastException.
     */
    public MapReadyCallback(ViewGroup container, Object payload, int mode) {
        this.mode = mode;
        this.container = container;
        this.payload = payload;
    }

    @Override
    public final void onMapReady(final GoogleMap googleMap) {
        switch (mode) {
            case 0:
                StaticMapComponentLayout.onMapReady((StaticMapComponentLayout) container, (String) payload, googleMap);
                break;
            default:
                DrawableMapLayout.onMapReady((DrawableMapLayout) container, (DrawableMapComponentData) payload, googleMap);
                break;
        }
    }
}
