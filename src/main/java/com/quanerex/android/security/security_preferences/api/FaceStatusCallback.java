/*
 * Receives the outcome of a face status check: skipped without a network, failed, or the status
 * received.
 */
package com.quanerex.android.security.security_preferences.api;

import com.quanerex.android.security.security_preferences.api.domain.FaceStatus;

public interface FaceStatusCallback {
    void onFaceCheckSkipped();

    void onFaceStatusFailed();

    void onFaceStatusReceived(FaceStatus faceStatus);
}
