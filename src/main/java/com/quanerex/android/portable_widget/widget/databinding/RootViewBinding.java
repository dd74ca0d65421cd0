/*
 * Minimal binding that wraps one View of any type and returns it from getRoot, with no child
 * references.
 */
package com.quanerex.android.portable_widget.widget.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class RootViewBinding implements ViewBinding {
    public final View rootView;

    public RootViewBinding(View view) {
        this.rootView = view;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
