package com.quanerex.android.barcode.internal.provider.tensor.blurryValidation;

/**
 * The object detection's blur check. The processor only creates one and keeps no reference, so the
 * tree calls no member of it.
 */
public final class BlurryValidator {

    public BlurryValidator() {
    }
}
