/*
 * Binds a text item layout: an outer ConstraintLayout returned by getRoot, an inner content
 * ConstraintLayout and one title text view.
 */
package com.quanerex.android.portable_widget.widget.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quanerex.android.andesui.textview.AndesTextView;

public final class TextItemBinding implements ViewBinding {
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout rootView;
    public final AndesTextView titleText;

    /**
     * The first ConstraintLayout argument becomes the root and the second the content layout, so
     * swapping them changes what getRoot returns.
     */
    public TextItemBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, AndesTextView andesTextView) {
        this.rootView = constraintLayout;
        this.contentLayout = constraintLayout2;
        this.titleText = andesTextView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
