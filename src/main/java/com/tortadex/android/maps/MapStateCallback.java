package com.tortadex.android.maps;

import java.io.Serializable;

/**
 * A callback for map state changes.
 */
public interface MapStateCallback extends Serializable {

    /**
     * Called when the map state changes.
     */
    public abstract void onMapStateChanged();
}
