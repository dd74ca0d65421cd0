package com.quanerex.android.andesui.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout activity_in_app_browser: the root and the frame that hosts the error
 * screen.
 */
public final class ActivityInAppBrowserBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FrameLayout inAppBrowserFrameLayoutError;

    public ActivityInAppBrowserBinding(ConstraintLayout root, FrameLayout inAppBrowserFrameLayoutError) {
        this.root = root;
        this.inAppBrowserFrameLayoutError = inAppBrowserFrameLayoutError;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
