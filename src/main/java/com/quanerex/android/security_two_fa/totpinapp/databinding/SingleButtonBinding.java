/*
 * Wraps a ConstraintLayout root holding one button, found by the id action_button.
 */
package com.quanerex.android.security_two_fa.totpinapp.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quanerex.android.andesui.button.AndesButton;
import com.tortadex.driver.R;

public final class SingleButtonBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AndesButton actionButton;

    public SingleButtonBinding(ConstraintLayout rootView, AndesButton actionButton) {
        this.rootView = rootView;
        this.actionButton = actionButton;
    }

    public static SingleButtonBinding bind(View root) {
        // The root must be a ConstraintLayout or the cast throws. A missing action_button leaves
        // actionButton null with no check.
        return new SingleButtonBinding((ConstraintLayout) root, root.findViewById(R.id.action_button));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

}
