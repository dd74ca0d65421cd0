/*
 * Handles the outcome of one model download request started by ModelDownloader.downloadModel. A
 * successful HTTP response goes to a background save on the IO dispatcher. An error status, or a
 * transport failure with no retries left, is reported through the owner's errorCallback, which
 * shouldWaitDownload must have set. A transport failure with retries left re-issues the request
 * with one fewer retry, so each callback carries the path, remaining retries, version and checksum
 * needed to try again.
 */
package com.quanerex.android.barcode.internal.provider.tensor.moduleDownload;

import androidx.camera.core.processing.i;

import com.facebook.appevents.codeless.l;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.Dispatchers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The Retrofit callback of this package's ModelDownloader (kind 0): the payloads are version and
 * checksum strings. The remedies ModelDownloader's role (any other kind) is in the remedies
 * ModelFileDownloadCallback.
 */
public final class ModelDownloadCallback implements Callback {
    public final int kind;
    /**
     * Cast to ModelDownloader in both handlers, so any other type fails with a ClassCastException.
     */
    public final Object owner;
    public final String modelPath;
    /**
     * Retries still allowed after this attempt; each retry passes one less.
     */
    public final int retryCount;

    // Version and checksum strings.
    public final Object payload1;
    public final Object payload2;

    @Override
    public final void onResponse(final Call call, final Response response) {
        this.onResponseForTensorModel(call, response);
    }

    @Override
    public final void onFailure(final Call call, final Throwable t) {
        this.onFailureForTensorModel(call, t);
    }

    public final void onResponseForTensorModel(final Call call, final Response response) {
        LandingUtils.checkParameterNotNull(call, "call");
        LandingUtils.checkParameterNotNull(response, "response");
        final ModelDownloader owner = (ModelDownloader) this.owner;
        // Cleared for every received response, success or error, so a later downloadModel call
        // without forceRetry is not skipped.
        owner.downloading = false;
        if (response.isSuccessful()) {
            // A successful response is handed to delayedModelSave together with the path,
            // remaining retries, version and checksum.
            LandingUtils.startCoroutineAsync(
                    l.a(Dispatchers.getIO()),
                    null, null,
                    (scope, continuation) -> ModelDownloadDelayedTaskKt.delayedModelSave(owner,
                            this.modelPath,
                            this.retryCount,
                            (String) this.payload1,
                            (String) this.payload2,
                            response,
                            (kotlin.coroutines.Continuation) continuation),
                    3);
        } else {
            // The error map records the HTTP status under responseCode; for example, a 404 reply
            // yields responseCode 404 alongside the fixed message.
            final HashMap errorData = i.w("errorMsg", "Error from BE");

            errorData.put("responseCode", response.code());

            final Function2 errorCallback = owner.errorCallback;

            // Reaching here with no registered errorCallback ends in an exception instead of a
            // report.
            if (errorCallback == null) {
                LandingUtils.throwUninitialized("errorCallbackFunction");
                throw null;
            }

            errorCallback.invoke(new TrackableException("TensorModel download failed"), errorData);
        }
    }

    public final void onFailureForTensorModel(final Call call, final Throwable t) {
        LandingUtils.checkParameterNotNull(call, "call");
        LandingUtils.checkParameterNotNull(t, "t");
        final ModelDownloader owner = (ModelDownloader) this.owner;

        // downloading stays true across the retry, and forceRetry true lets downloadModel pass its
        // in-progress guard. With retryCount 2, two more requests are made before the error is
        // reported, three attempts in all.
        if (this.retryCount > 0) {
            owner.downloadModel(this.modelPath,
                    true, this.retryCount - 1,
                    (String) this.payload1,
                    (String) this.payload2);
            return;
        }

        final HashMap errorData = i.w("errorMsg", "TensorModel download failed after retries");

        // Cleared only once retries are exhausted, just before the failure is reported.
        owner.downloading = false;

        final Function2 errorCallback = owner.errorCallback;

        if (errorCallback == null) {
            LandingUtils.throwUninitialized("errorCallbackFunction");
            throw null;
        }

        errorCallback.invoke(new TrackableException("TensorModel download failed"), errorData);
    }

    /**
     * The owner must be this package's ModelDownloader and the payloads its version and checksum
     * strings; kind stays 0.
     */
    public ModelDownloadCallback(final Object owner,
                                 final String modelPath,
                                 final int retryCount,
                                 final Object payload1,
                                 final Object payload2,
                                 final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.modelPath = modelPath;
        this.retryCount = retryCount;
        this.payload1 = payload1;
        this.payload2 = payload2;
    }
}
