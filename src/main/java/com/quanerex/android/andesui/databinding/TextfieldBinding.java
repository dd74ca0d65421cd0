/*
 * Holds a ConstraintLayout root, an inner ConstraintLayout and an AndesTextfield, and returns the
 * root from getRoot.
 */
package com.quanerex.android.andesui.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quanerex.android.andesui.textfield.AndesTextfield;

public final class TextfieldBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout container;
    public final AndesTextfield textfield;

    /**
     * The two ConstraintLayout arguments differ only by position: the first becomes root and the
     * second becomes container.
     */
    public TextfieldBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, AndesTextfield andesTextfield) {
        this.root = constraintLayout;
        this.container = constraintLayout2;
        this.textfield = andesTextfield;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
