package com.tortadex.android.maps;

/**
 * A simple listener for marker drags.
 */
public interface MarkerDragListener {

    /**
     * Will be called when the marker is dragged.
     */
    void onMarkerDrag();
}
