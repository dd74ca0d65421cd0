/*
 * Receives the HEAD version check sent by shouldWaitDownload. It passes the x-version header, the
 * lowercased x-md5-checksum header and its stored flag to a three-argument callback. A transport
 * failure calls the same callback with empty strings and true.
 */
package com.quanerex.android.barcode.internal.provider.tensor.moduleDownload;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.jvm.functions.Function3;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class VersionCheckCallback implements Callback {

    public final Function3 onVersion;
    /**
     * shouldWaitDownload sets this to whether a verified model already existed when the check
     * started.
     */
    public final boolean failed;

    @Override
    public final void onResponse(final Call call, final Response response) {
        LandingUtils.checkParameterNotNull(call, "call");
        LandingUtils.checkParameterNotNull(response, "response");
        final String headerVersion = response.headers().get("x-version");
        final String headerMd5Checksum = response.headers().get("x-md5-checksum");
        // A response lacking either header invokes nothing, whatever its status code.
        if (headerVersion != null && headerMd5Checksum != null) {
            final Function3 onVersion = this.onVersion;
            // Lowercased to match the output of computeMd5.
            final String checksumLower = headerMd5Checksum.toLowerCase();
            LandingUtils.checkNotNullValue(checksumLower,
                    "this as java.lang.String).toLowerCase()");
            onVersion.invoke(headerVersion, checksumLower, this.failed);
        }
    }

    @Override
    public final void onFailure(final Call call, final Throwable t) {
        LandingUtils.checkParameterNotNull(call, "call");
        LandingUtils.checkParameterNotNull(t, "t");
        onVersion.invoke("", "", Boolean.TRUE);
    }

    public VersionCheckCallback(final Function3 onVersion, final boolean failed) {
        this.onVersion = onVersion;
        this.failed = failed;
    }
}
