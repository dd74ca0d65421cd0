package com.tortadex.android.maps;

/**
 * A simple delegation for map ready.
 */
public interface MapReadyListener {

    /**
     * Takes no arguments, so the map instance is not passed to the listener.
     */
    void onMapReady();

}
