/*
 * Pairs a root view with a RecyclerView and returns the root from getRoot.
 */
package com.quanerex.android.andesui.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerViewBinding implements ViewBinding {
    public final View root;
    public final RecyclerView recyclerView;

    /**
     * view is kept as a plain View, so getRoot needs no cast.
     */
    public RecyclerViewBinding(View view, RecyclerView recyclerView) {
        this.root = view;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
