/*
 * Forwards the map-loaded callback to the static AddressesSelectorMap.onMapLoaded, passing the map
 * instance that was given to the constructor.
 */
package com.quanerex.android.addresses.core.presentation.widgets;

import com.quanerex.android.maps.MapLoadedCallback;

import java.io.Serializable;

public final class MapLoadedListener implements MapLoadedCallback, Serializable {
    public final AddressesSelectorMap map;

    public MapLoadedListener(AddressesSelectorMap addressesSelectorMap) {
        this.map = addressesSelectorMap;
    }

    @Override
    public final void onMapLoaded() {
        AddressesSelectorMap.onMapLoaded(this.map);
    }
}
