package com.tortadex.android.components.ui.component;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

/**
 * A tap on the static map posts the component's ON_CLICK event, when the data maps one.
 */
public final class StaticMapClickListener implements GoogleMap.OnMapClickListener {

    public final StaticMapComponentLayout layout;

    public StaticMapClickListener(StaticMapComponentLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onMapClick(LatLng latLng) {
        String eventId = layout.onClickEvent;
        if (eventId != null && layout.triggerListener != null) {
            com.google.maps.android.clustering.c.q(layout.id, eventId, null, layout.triggerListener);
        }
    }
}
