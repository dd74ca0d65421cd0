/*
 * View binding for a layout whose root is a ConstraintLayout holding one action button; getRoot
 * returns that root as a plain View.
 */
package com.quanerex.android.security.native_reauth.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quanerex.android.andesui.button.AndesButton;

public final class ReauthButtonBinding implements ViewBinding {

    /**
     * Rootview
     */
    public final ConstraintLayout root;

    /**
     * Action button
     */
    public final AndesButton button;


    public ReauthButtonBinding(ConstraintLayout constraintLayout, AndesButton andesButton) {
        this.root = constraintLayout;
        this.button = andesButton;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
