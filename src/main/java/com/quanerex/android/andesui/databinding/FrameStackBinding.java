/*
 * Holds a ConstraintLayout root with a divider view, two FrameLayouts and a second
 * ConstraintLayout, and returns the root from getRoot.
 */
package com.quanerex.android.andesui.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FrameStackBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View divider;
    public final FrameLayout frame1;
    public final FrameLayout frame2;
    public final ConstraintLayout container;

    /**
     * The two ConstraintLayout arguments come first and last; the first becomes root and the last
     * is stored as container.
     */
    public FrameStackBinding(ConstraintLayout constraintLayout, View view, FrameLayout frameLayout, FrameLayout frameLayout2, ConstraintLayout constraintLayout2) {
        this.root = constraintLayout;
        this.divider = view;
        this.frame1 = frameLayout;
        this.frame2 = frameLayout2;
        this.container = constraintLayout2;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
