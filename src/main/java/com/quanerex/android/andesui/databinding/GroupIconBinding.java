/*
 * Holds a root view, two ConstraintLayouts, an ImageView and a ConstraintLayout Group, and returns
 * the root view from getRoot.
 */
package com.quanerex.android.andesui.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

public final class GroupIconBinding implements ViewBinding {
    public final View root;
    public final ConstraintLayout container;
    public final ImageView icon;
    public final ConstraintLayout content;
    public final Group group;

    /**
     * container and content take the two ConstraintLayout arguments in that order; a constraint
     * Group refers to other views rather than containing them.
     */
    public GroupIconBinding(View rootView, ConstraintLayout constraintLayout, ImageView imageView, ConstraintLayout constraintLayout2, Group group) {
        this.root = rootView;
        this.container = constraintLayout;
        this.icon = imageView;
        this.content = constraintLayout2;
        this.group = group;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
