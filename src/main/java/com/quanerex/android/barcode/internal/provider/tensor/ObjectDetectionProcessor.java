/*
 * Holds the state for tensor object detection. Construction creates an ObjectDetectionInterpreter,
 * which fetches the ModelDownloader singleton and so records the application context and checks
 * for a verified local model.
 */
package com.quanerex.android.barcode.internal.provider.tensor;

import android.content.Context;
import android.graphics.RectF;

import com.quanerex.android.barcode.internal.provider.tensor.blurryValidation.BlurryValidator;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class ObjectDetectionProcessor {

    public ObjectDetectionInterpreter interpreter;
    public int[] labelIndices;
    public final byte[][] frameBuffers;

    public ObjectDetectionProcessor(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        interpreter = new ObjectDetectionInterpreter(context);
        // Created but not kept.
        new BlurryValidator();
        new RectF();
        labelIndices = new int[0];
        // Three buffer slots, each null until assigned.
        frameBuffers = new byte[3][];
    }
}
