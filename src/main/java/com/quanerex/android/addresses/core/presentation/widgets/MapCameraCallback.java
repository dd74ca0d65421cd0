/*
 * A camera animation callback that turns the map's loading state off both when the animation
 * finishes and when it is cancelled, so either outcome clears loading.
 */
package com.quanerex.android.addresses.core.presentation.widgets;

import com.google.android.gms.maps.GoogleMap;

public final class MapCameraCallback implements GoogleMap.CancelableCallback {
    public final AddressesSelectorMap map;

    public MapCameraCallback(AddressesSelectorMap addressesSelectorMap) {
        this.map = addressesSelectorMap;
    }

    @Override
    public final void onCancel() {
        this.map.setLoading(false);
    }

    @Override
    public final void onFinish() {
        this.map.setLoading(false);
    }
}
