/*
 * Holds an existing root ConstraintLayout and its layout view as a ViewBinding. It has no inflate
 * method, so the caller builds both views and passes them in, and getRoot returns the root.
 */
package com.quanerex.android.mobile_permissions.permissions.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ExplanatoryRequesterLayoutBinding implements ViewBinding {
    public final ConstraintLayout layout;
    public final ConstraintLayout rootView;

    public ExplanatoryRequesterLayoutBinding(ConstraintLayout rootView, ConstraintLayout layout) {
        this.rootView = rootView;
        this.layout = layout;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
