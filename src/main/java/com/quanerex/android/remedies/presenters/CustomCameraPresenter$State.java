package com.quanerex.android.remedies.presenters;

/**
 * Phases of the custom camera flow. LandingVideoCompletionListener acts only in LANDING.
 */
public enum CustomCameraPresenter$State {
    INIT,
    PERMISSION,
    LANDING,
    LOADING,
    CAMERA,
    FALLBACK,
    CONFIRMATION,
    UPLOADING,
    RESULT
}
