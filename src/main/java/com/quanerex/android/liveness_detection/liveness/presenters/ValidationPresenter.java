/*
 * Builds the validation route by passing the caller's base and a fixed liveness validation suffix
 * to CameraOptionsHelper.concatStrings.
 */
package com.quanerex.android.liveness_detection.liveness.presenters;

import unnamed.CameraOptionsHelper;

public final class ValidationPresenter extends LivenessPresenterBase {
    @Override
    public final String resolveString(String baseUrl) {
        return CameraOptionsHelper.concatStrings(baseUrl, "://liveness_detection/validation");
    }
}
