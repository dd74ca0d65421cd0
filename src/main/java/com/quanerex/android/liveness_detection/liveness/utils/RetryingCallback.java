package com.quanerex.android.liveness_detection.liveness.utils;

import com.quanerex.android.liveness_detection.liveness.enums.ApiCall;
import com.quanerex.android.liveness_detection.liveness.models.APIResult;
import com.quanerex.android.liveness_detection.liveness.models.dto.ErrorModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for retry calls
 *
 * @property retryCount how many retries remain
 * @property handler [LivenessActionHandler] instance to enqueue the retry call
 * @property call call to be retried
 * @see LivenessActionHandler#enqueueWithRetry
 */
public final class RetryingCallback implements Callback {
    public final int retryCount;
    public final LivenessActionHandler handler;
    public final Call call;
    public final ApiCall apiCall;

    @Override
    public void onFailure(Call call, Throwable t) {
        // A failure re-enqueues with one fewer retry; at zero the throwable goes to the listener.
        if (this.retryCount > 0) {
            this.handler.enqueueWithRetry(this.call, this.retryCount - 1, this.apiCall);
        } else {
            this.handler.getPresenter().onError(t, this.apiCall);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        APIResult body = (APIResult) response.body();
        // Retry while retries remain and the body reports a failure or carries an error model
        if (this.retryCount <= 0 || !(body != null && (body.hasErrorMessage() || body.getModel() instanceof ErrorModel))) {
            // Reached when retries are used up, the body is null, or the body reports success; a
            // null body is delivered, not retried.
            this.handler.getPresenter().onResponse((APIResult) response.body(), this.apiCall, response.code(), response.errorBody());
        } else {
            // Each retry passes retryCount - 1, so a count of n permits at most n further
            // attempts.
            this.handler.enqueueWithRetry(this.call, this.retryCount - 1, this.apiCall);
        }
    }

    public RetryingCallback(int retryCount, LivenessActionHandler livenessActionHandler, Call call, ApiCall apiCall) {
        this.retryCount = retryCount;
        this.handler = livenessActionHandler;
        this.call = call;
        this.apiCall = apiCall;
    }
}
