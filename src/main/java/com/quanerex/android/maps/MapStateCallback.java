package com.quanerex.android.maps;

import java.io.Serializable;

/**
 * Told the point where the camera came to rest. Implementations must be Serializable.
 */
public interface MapStateCallback extends Serializable {
    void onPointSelected(MapPoint mapPoint);
}
