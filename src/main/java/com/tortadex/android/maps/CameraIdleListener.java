package com.tortadex.android.maps;

/**
 * A simple listener for an idle camera.
 */
public interface CameraIdleListener {

    /**
     * Will be called when camera is idle.
     */
    void onCameraIdle();
}
