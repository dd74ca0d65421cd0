package com.tortadex.android.maps;

/**
 * A simple delegation for markers in clusters.
 */
public interface MapClusterListener {

    /**
     * Takes no arguments, so the tapped cluster is not passed to the listener.
     */
    void onClusterTap();

}
