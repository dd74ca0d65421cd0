/*
 * Holds a ConstraintLayout root with a RecyclerView, an AndesTextView title, an inner
 * ConstraintLayout and an AndesPagination, and returns the root from getRoot.
 */
package com.quanerex.android.andesui.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quanerex.android.andesui.pagination.AndesPagination;
import com.quanerex.android.andesui.textview.AndesTextView;

public final class PaginationBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;
    public final AndesTextView title;
    public final ConstraintLayout container;
    public final AndesPagination pagination;

    /**
     * Each reference is stored as given; root and container are separate ConstraintLayout
     * arguments, and getRoot returns the first.
     */
    public PaginationBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView, AndesTextView titleView, ConstraintLayout container, AndesPagination pagination) {
        this.root = constraintLayout;
        this.recyclerView = recyclerView;
        this.title = titleView;
        this.container = container;
        this.pagination = pagination;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
