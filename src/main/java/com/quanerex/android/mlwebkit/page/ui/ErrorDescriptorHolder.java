package com.quanerex.android.mlwebkit.page.ui;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Wraps one descriptor. A null descriptor is accepted without any check.
 */
public final class ErrorDescriptorHolder extends LandingUtils {
    public final ErrorDescriptor descriptor;

    public ErrorDescriptorHolder(ErrorDescriptor errorDescriptor) {
        this.descriptor = errorDescriptor;
    }
}
