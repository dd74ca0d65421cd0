/*
 * Keeps the layout's three views as final fields set once by the constructor; getRoot returns the
 * root FrameLayout.
 */
package com.quanerex.android.webkitlms.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import com.quanerex.android.mlwebkit.webkitcomponent.WebViewComponent;

/**
 * The view binding of webkit_lms_lms_fragment_lms: the course's web component and the progress
 * indicator over it.
 */
public final class WebkitLmsLmsFragmentLmsBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final WebViewComponent lmsWebkit;
    public final ProgressBar progressIndicator;

    /**
     * The caller passes views already found in the inflated layout; none is looked up or checked
     * here.
     */
    public WebkitLmsLmsFragmentLmsBinding(FrameLayout rootView, WebViewComponent lmsWebkit, ProgressBar progressIndicator) {
        this.rootView = rootView;
        this.lmsWebkit = lmsWebkit;
        this.progressIndicator = progressIndicator;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
