package com.quanerex.android.barcode.internal.provider.tensor;

import android.content.Context;

import com.quanerex.android.barcode.internal.provider.tensor.moduleDownload.ModelDownloader;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class ObjectDetectionInterpreter {

    /**
     * The only work done is the ModelDownloader.getInstance call. Its result is not
     * stored.
     */
    public ObjectDetectionInterpreter(final Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        ModelDownloader.getInstance(context);
    }
}
