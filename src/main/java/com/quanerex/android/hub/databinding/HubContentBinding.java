package com.quanerex.android.hub.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding whose getRoot always returns rootView, never contentView.
 */
public final class HubContentBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout contentView;

    public HubContentBinding(final ConstraintLayout rootView, final ConstraintLayout contentView) {
        this.rootView = rootView;
        this.contentView = contentView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
