package com.quanerex.android.authchallenges.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * getRoot returns the CoordinatorLayout; content is the LinearLayout passed second and is not the
 * root.
 */
public final class CoordinatorBinding implements ViewBinding {
    public final LinearLayout content;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout root;

    public CoordinatorBinding(androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout, LinearLayout linearLayout) {
        this.root = coordinatorLayout;
        this.content = linearLayout;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
