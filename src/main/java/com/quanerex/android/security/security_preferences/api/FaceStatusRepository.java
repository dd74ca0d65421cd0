/*
 * Asks the API for the user's face status and reports the result through FaceStatusCallback.
 * Without a network it reports a skipped check instead of calling the API. Otherwise, a successful
 * reply with a body delivers the status, and any other outcome reports a failure.
 */
package com.quanerex.android.security.security_preferences.api;

import android.content.Context;

import com.quanerex.android.restclient.adapter.bus.annotation.Subscribe;
import com.quanerex.android.restclient.adapter.bus.entity.RequestException;
import com.quanerex.android.security.security_preferences.api.domain.FaceStatus;

import retrofit2.Response;

public class FaceStatusRepository extends SecurityPreferencesRequester {
    public FaceStatusCallback callback;

    public FaceStatusRepository(FaceStatusCallback faceStatusCallback) {
        this.callback = faceStatusCallback;
    }

    public void checkFaceStatus(Context context) {
        if (isNetworkAvailable(context)) {
            // Registering before the request lets the handlers below receive its result, and each
            // handler unregisters again.
            registerOnBus();
            this.api.getFaceStatus();
        } else {
            this.callback.onFaceCheckSkipped();
        }
    }

    @Subscribe(identifier = 9)
    public void onFailureFaceStatus(RequestException requestException) {
        unregisterFromBus();
        this.callback.onFaceStatusFailed();
    }

    @Subscribe(identifier = 9)
    public void onSuccessFaceStatus(Response<FaceStatus> result) {
        unregisterFromBus();
        // A successful code with no body counts as a failure.
        if (result.isSuccessful()) {
            Object body = result.body();
            if (body != null) {
                this.callback.onFaceStatusReceived((FaceStatus) body);
                return;
            }
        }
        this.callback.onFaceStatusFailed();
    }
}
