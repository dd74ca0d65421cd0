/*
 * View binding for a ConstraintLayout root that wraps a FrameLayout; getRoot returns the root, and
 * container gives direct access to the inner FrameLayout.
 */
package com.quanerex.android.security.native_reauth.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ReauthFrameBinding implements ViewBinding {

    /**
     * Base layout
     */
    public final ConstraintLayout root;

    /**
     * container
     */
    public final FrameLayout container;


    public ReauthFrameBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout) {
        this.root = constraintLayout;
        this.container = frameLayout;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
