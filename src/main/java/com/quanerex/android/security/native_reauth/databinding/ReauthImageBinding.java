/*
 * View binding for a ConstraintLayout root holding an ImageView and an action button; the
 * constructor stores the three views, and getRoot returns the root as a plain View.
 */
package com.quanerex.android.security.native_reauth.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quanerex.android.andesui.button.AndesButton;

public final class ReauthImageBinding implements ViewBinding {

    /**
     * Root layout
     */
    public final ConstraintLayout root;

    /**
     * Image view
     */
    public final ImageView image;

    /**
     * Button to perform action
     */
    public final AndesButton button;


    /**
     * No null checks are made here; the views are stored exactly as given.
     */
    public ReauthImageBinding(ConstraintLayout constraintLayout, ImageView imageView, AndesButton andesButton) {
        this.root = constraintLayout;
        this.image = imageView;
        this.button = andesButton;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
