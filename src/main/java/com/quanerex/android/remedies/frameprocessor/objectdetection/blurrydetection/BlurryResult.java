/*
 * Holds whether an image was judged blurry and the measured value, printed as
 * BlurryResult(isBlurry=…, blurryValue=…).
 */
package com.quanerex.android.remedies.frameprocessor.objectdetection.blurrydetection;

/**
 * Result of an analysis of BlurryDetection.
 *
 */
public final class BlurryResult {
    public boolean isBlurry;
    public long blurryValue;

    public final String toString() {
        return "BlurryResult(isBlurry=" + isBlurry + ", blurryValue=" + blurryValue + ')';
    }
}
