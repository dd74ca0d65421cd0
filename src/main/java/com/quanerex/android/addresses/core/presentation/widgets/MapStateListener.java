/*
 * Sends a selected map point to one of two AddressesSelectorMap handlers, chosen once at
 * construction. callbackType 0 routes it to updateCoordinates, and any other value routes it to
 * notifyMapPointChanged.
 */
package com.quanerex.android.addresses.core.presentation.widgets;

import com.quanerex.android.maps.MapPoint;
import com.quanerex.android.maps.MapStateCallback;

import java.io.Serializable;

public final class MapStateListener implements MapStateCallback, Serializable {
    // Selects which map handler the point is forwarded to
    public final int callbackType;
    public final AddressesSelectorMap map;

    public MapStateListener(AddressesSelectorMap addressesSelectorMap, int i) {
        this.callbackType = i;
        this.map = addressesSelectorMap;
    }

    @Override
    public final void onPointSelected(MapPoint mapPoint) {
        // For example, a listener built with 1, or with any other non-zero value, always takes the
        // default branch.
        switch (this.callbackType) {
            case 0:
                AddressesSelectorMap.updateCoordinates(this.map, mapPoint);
                return;
            default:
                AddressesSelectorMap.notifyMapPointChanged(this.map, mapPoint);
                return;
        }
    }
}
