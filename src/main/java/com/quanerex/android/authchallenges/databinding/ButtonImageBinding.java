package com.quanerex.android.authchallenges.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quanerex.android.andesui.button.AndesButton;

/**
 * Holds a button, an image and two ConstraintLayouts; getRoot returns the first constructor
 * argument, never container.
 */
public final class ButtonImageBinding implements ViewBinding {
    public final AndesButton button;
    public final ConstraintLayout container;
    public final AppCompatImageView image;
    public final ConstraintLayout root;

    /**
     * Root is first and container third. Both have the same type, so the compiler cannot catch
     * them being swapped.
     */
    public ButtonImageBinding(ConstraintLayout constraintLayout, AndesButton andesButton, ConstraintLayout constraintLayout2, AppCompatImageView appCompatImageView) {
        this.root = constraintLayout;
        this.button = andesButton;
        this.container = constraintLayout2;
        this.image = appCompatImageView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
