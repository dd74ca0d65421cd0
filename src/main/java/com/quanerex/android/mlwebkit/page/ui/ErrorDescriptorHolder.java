/*
 * A PageRenderState carrying one ErrorDescriptor; the constructor does not check it for null.
 */
package com.quanerex.android.mlwebkit.page.ui;

public final class ErrorDescriptorHolder extends PageRenderState {
    public final ErrorDescriptor descriptor;

    public ErrorDescriptorHolder(ErrorDescriptor errorDescriptor) {
        this.descriptor = errorDescriptor;
    }
}
