/*
 * Binding for a layout made of a single FrameLayout, which is both the only view held and the one
 * getRoot returns.
 */
package com.quanerex.android.portable_widget.widget.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameBinding implements ViewBinding {
    public final FrameLayout rootView;

    public FrameBinding(FrameLayout frameLayout) {
        this.rootView = frameLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
