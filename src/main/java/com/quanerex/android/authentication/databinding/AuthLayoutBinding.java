/*
 * Binds the block logout screen: inflate builds the view tree and picks out its button, and
 * getRoot hands back the inflated root.
 */
package com.quanerex.android.authentication.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quanerex.android.andesui.button.AndesButton;

public final class AuthLayoutBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;
    public final AndesButton submitButton;

    public AuthLayoutBinding(final ConstraintLayout rootLayout, final AndesButton submitButton) {
        this.rootLayout = rootLayout;
        this.submitButton = submitButton;
    }

    /**
     * The block logout screen's binding: authentication_activity_block_logout.
     */
    public static AuthLayoutBinding inflate(final LayoutInflater inflater) {
        // Inflating with no parent and attachToRoot false leaves the root detached; the cast
        // assumes the layout's top element is a ConstraintLayout, otherwise it throws.
        final ConstraintLayout root =
            (ConstraintLayout) inflater.inflate(com.tortadex.driver.R.layout.authentication_activity_block_logout, null, false);
        // If the layout lacks that id, submitButton is null.
        return new AuthLayoutBinding(root, root.findViewById(com.tortadex.driver.R.id.auth_block_logout_button));
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
