/*
 * Holds an outer frame and a content frame built elsewhere; getRoot returns the outer one, so the
 * content frame is reachable only through its field.
 */
package com.quanerex.android.authentication.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameLayoutBinding implements ViewBinding {

    public final FrameLayout rootFrame;
    public final FrameLayout contentFrame;

    public FrameLayoutBinding(final FrameLayout rootFrame, final FrameLayout contentFrame) {
        this.rootFrame = rootFrame;
        this.contentFrame = contentFrame;
    }

    @Override
    public final View getRoot() {
        return this.rootFrame;
    }
}
