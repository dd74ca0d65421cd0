package com.quanerex.android.maps;

import java.io.Serializable;

/**
 * Told once the map has finished loading. Implementations must be Serializable.
 */
public interface MapLoadedCallback extends Serializable {
    void onMapLoaded();
}
