package com.quanerex.android.barcode.internal.provider.tensor.moduleDownload;

import androidx.camera.camera2.internal.k;
import androidx.camera.core.processing.i;

import com.facebook.appevents.codeless.l;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.m0;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One Retrofit callback that serves two downloaders, selected by kind. With kind 0 the owner is
 * this package's ModelDownloader and the payloads are version and checksum strings. Any other kind
 * means the remedies ModelDownloader with Function1/Function0 payloads. The casts below fail if
 * kind does not match what was passed in.
 */
public final class ModelDownloadCallback implements Callback {
    public final int kind;
    public final Object owner;
    public final String modelPath;
    public final int retryCount;

    // Version and checksum strings for kind 0, success and completion callbacks otherwise.
    public final Object payload1;
    public final Object payload2;

    @Override
    public final void onResponse(final Call call, final Response response) {
        // Every kind other than 0 takes the HTTP path.
        switch (kind) {
            case 0:
                this.onResponseForTensorModel(call, response);
                break;
            default:
                this.onResponseForHttp(call, response);
                break;
        }
    }

    @Override
    public final void onFailure(final Call call, final Throwable t) {
        switch (kind) {
            case 0:
                this.onFailureForTensorModel(call, t);
                break;
            default:
                this.onFailureForHttp(call, t);
                break;
        }
    }

    public final void onResponseForTensorModel(final Call call, final Response response) {
        LandingUtils.checkParameterNotNull(call, "call");
        LandingUtils.checkParameterNotNull(response, "response");
        final ModelDownloader owner = (ModelDownloader) this.owner;
        // This is cleared before the result is checked, so a non-successful reply also lets a
        // later downloadModel call start a new request.
        owner.downloading = false;
        if (response.isSuccessful()) {
            // A successful response is handed to delayedModelSave together with the path,
            // remaining retries, version and checksum.
            LandingUtils.startCoroutineAsync(
                    l.a(m0.c),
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
            final HashMap errorData = i.w("errorMsg", "Error from BE");

            // The error data records the HTTP status code, for example responseCode=404.
            errorData.put("responseCode", response.code());

            final Function2 errorCallback = owner.errorCallback;

            // errorCallback is set by shouldWaitDownload. If a reply arrives before that has run,
            // this throws instead of reporting the error.
            if (errorCallback == null) {
                LandingUtils.throwUninitialized("errorCallbackFunction");
                throw null;
            }

            // A non-successful reply is reported once and never retried. Only transport failures
            // retry.
            errorCallback.invoke(new TrackableException("TensorModel download failed"), errorData);
        }
    }

    public final void onFailureForTensorModel(final Call call, final Throwable t) {
        LandingUtils.checkParameterNotNull(call, "call");
        LandingUtils.checkParameterNotNull(t, "t");
        final ModelDownloader owner = (ModelDownloader) this.owner;

        // A retry passes forceRetry=true because downloading is still true at this point, and the
        // guard in downloadModel would otherwise skip the request. Each retry decrements the
        // count, so starting at 2 gives three attempts in all.
        if (this.retryCount > 0) {
            owner.downloadModel(this.modelPath,
                    true, this.retryCount - 1,
                    (String) this.payload1,
                    (String) this.payload2);
            return;
        }

        final HashMap errorData = i.w("errorMsg", "TensorModel download failed after retries");

        // This is only cleared once retries are exhausted, so downloading stays true for the whole
        // retry chain.
        owner.downloading = false;

        final Function2 errorCallback = owner.errorCallback;

        if (errorCallback == null) {
            LandingUtils.throwUninitialized("errorCallbackFunction");
            throw null;
        }

        errorCallback.invoke(new TrackableException("TensorModel download failed"), errorData);
    }

    public final void onResponseForHttp(final Call call, final Response response) {
        LandingUtils.checkParameterNotNull(call, "call");
        LandingUtils.checkParameterNotNull(response, "response");
        final com.quanerex.android.remedies.frameprocessor.objectdetection.modeldownloader.ModelDownloader owner
                = (com.quanerex.android.remedies.frameprocessor.objectdetection.modeldownloader.ModelDownloader) this.owner;
        final String modelPath = this.modelPath;

        owner.trackDownloadSuccess(true, modelPath);

        if (response.isSuccessful()) {
            // A successful body is processed on the owner's executor, not on this callback's
            // thread.
            owner.executor.execute(new k(owner, modelPath, response, 20));
        } else {
            final Function0 errorCallback = owner.errorCallback;

            if (errorCallback == null) {
                LandingUtils.throwUninitialized("errorCallbackFunction");
                throw null;
            }

            // A non-successful reply goes straight to errorCallback. Only onFailureForHttp
            // retries.
            errorCallback.invoke();

            owner.tracker.trackEvent("download_model", "Download is not successful: " + modelPath);
        }
    }

    public final void onFailureForHttp(final Call call, final Throwable t) {
        LandingUtils.checkParameterNotNull(call, "call");
        LandingUtils.checkParameterNotNull(t, "t");
        final com.quanerex.android.remedies.frameprocessor.objectdetection.modeldownloader.ModelDownloader owner
                = (com.quanerex.android.remedies.frameprocessor.objectdetection.modeldownloader.ModelDownloader) this.owner;
        final String modelPath = this.modelPath;
        final int retryCount = this.retryCount;

        owner.trackDownloadSuccess(false, modelPath);

        // Every failed attempt is tracked, including ones that will be retried, with the remaining
        // retry count and the throwable's message.
        owner.tracker.trackEvent("download_model",
                i.s("Download failed, RetryCount ", retryCount, " : ").append(t.getMessage()).toString());

        // A retry carries the same success and completion callbacks (payload1, payload2) forward
        // with one fewer retry.
        if (retryCount > 0) {
            owner.download(modelPath, (retryCount - 1),
                    (Function1) this.payload1,
                    (Function0) this.payload2);
        } else {
            final Function0 errorCallback = owner.errorCallback;

            if (errorCallback == null) {
                LandingUtils.throwUninitialized("errorCallbackFunction");
                throw null;
            }

            errorCallback.invoke();
        }
    }

    /**
     * kind decides which branch onResponse and onFailure take, so it must agree with the types of
     * owner and the payloads.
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
