package com.quanerex.android.maps;

/**
 * A single callback without arguments; no zoom level is passed.
 */
public interface MapZoomListener {
    void onEvent();
}
