package com.quanerex.android.liveness_detection.liveness.presenters;

/**
 * Stages a liveness presenter moves through, from INIT to UNSUPPORTED.
 */
public enum AbstractLivenessPresenter$State {
    INIT,
    WAITING,
    PERMISSION,
    LANDING,
    FALLBACK,
    DEVICE_NOT_SUPPORTED,
    FACE_TEC,
    UPLOADING,
    UNSUPPORTED
}
