/*
 * Holds a ConstraintLayout root, an inner ConstraintLayout, a title, six FrameLayouts and two
 * ImageViews, and returns the root from getRoot.
 */
package com.quanerex.android.andesui.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quanerex.android.andesui.textview.AndesTextView;

public final class FrameGridBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout layout;
    public final AndesTextView title;
    public final FrameLayout frame1;
    public final FrameLayout frame2;
    public final FrameLayout frame3;
    public final FrameLayout frame4;
    public final ImageView icon1;
    public final FrameLayout frame5;
    public final FrameLayout frame6;
    public final ImageView icon2;

    /**
     * The argument types interleave. The first ImageView comes after the fourth FrameLayout and
     * becomes icon1, the second comes last as icon2, and frame5 and frame6 are the two
     * FrameLayouts between them.
     */
    public FrameGridBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, AndesTextView titleTextView, FrameLayout frameLayout, FrameLayout frameLayout2, FrameLayout frameLayout3, FrameLayout frameLayout4, ImageView imageView, FrameLayout frameLayout5, FrameLayout frameLayout6, ImageView imageView2) {
        this.root = constraintLayout;
        this.layout = constraintLayout2;
        this.title = titleTextView;
        this.frame1 = frameLayout;
        this.frame2 = frameLayout2;
        this.frame3 = frameLayout3;
        this.frame4 = frameLayout4;
        this.icon1 = imageView;
        this.frame5 = frameLayout5;
        this.frame6 = frameLayout6;
        this.icon2 = imageView2;
    }

    /**
     * root and layout are both ConstraintLayout; only root is returned here.
     */
    @Override
    public final View getRoot() {
        return this.root;
    }
}
