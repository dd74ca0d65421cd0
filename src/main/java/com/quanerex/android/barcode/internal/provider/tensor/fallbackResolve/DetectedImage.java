/*
 * Immutable serialization model that pairs a bitmap with a pattern string. The constructor rejects
 * a null image or a null pattern, and neither field has an accessor in this class.
 */
package com.quanerex.android.barcode.internal.provider.tensor.fallbackResolve;

import android.graphics.Bitmap;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@Model
public final class DetectedImage {

    private final Bitmap image;

    private final String pattern;

    public DetectedImage(Bitmap image, String pattern) {
        LandingUtils.checkParameterNotNull(image, "image");
        LandingUtils.checkParameterNotNull(pattern, "pattern");
        this.image = image;
        this.pattern = pattern;
    }
}
