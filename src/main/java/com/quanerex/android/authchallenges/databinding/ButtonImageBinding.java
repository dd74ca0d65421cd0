/*
 * Holds the views of the max attempts layout as typed fields, so callers reach the button, the
 * inner layout and the image without repeated lookups. inflate builds one from the layout
 * resource, and getRoot hands back its outer ConstraintLayout.
 */
package com.quanerex.android.authchallenges.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quanerex.android.andesui.button.AndesButton;
import com.tortadex.driver.R;

public final class ButtonImageBinding implements ViewBinding {
    public final AndesButton maxAttemptsButton;
    public final ConstraintLayout maxAttemptsConstraintLayout;
    public final AppCompatImageView maxAttemptsIv;
    public final ConstraintLayout root;

    /**
     * Arguments come in the order root, button, inner layout, image; both layouts share a type, so
     * swapping them still compiles.
     */
    public ButtonImageBinding(ConstraintLayout constraintLayout, AndesButton andesButton, ConstraintLayout constraintLayout2, AppCompatImageView appCompatImageView) {
        this.root = constraintLayout;
        this.maxAttemptsButton = andesButton;
        this.maxAttemptsConstraintLayout = constraintLayout2;
        this.maxAttemptsIv = appCompatImageView;
    }

    public static ButtonImageBinding inflate(LayoutInflater inflater) {
        // No parent is given and nothing is attached, so the caller must add getRoot to its own
        // container or set it as content.
        View root = inflater.inflate(R.layout.authchallenges_activity_pv_max_attempts, null, false);
        return new ButtonImageBinding((ConstraintLayout) root, root.findViewById(R.id.max_attempts_button),
                root.findViewById(R.id.max_attempts_constraint_layout), root.findViewById(R.id.max_attempts_iv));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
