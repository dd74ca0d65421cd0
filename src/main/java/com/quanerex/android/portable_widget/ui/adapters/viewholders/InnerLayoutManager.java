package com.quanerex.android.portable_widget.ui.adapters.viewholders;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * This Class to manage RecyclerView we use this class to generate a custom layout manager.
 *
 * @property canScrollVertically false in order to disabled vertical scroll.
 */
public final class InnerLayoutManager extends LinearLayoutManager {

    public InnerLayoutManager(final Context context) {
        super(context);
    }

    /**
     * Always false, so the RecyclerView never scrolls vertically through this manager. The
     * orientation is the LinearLayoutManager default.
     */
    @Override
    public final boolean canScrollVertically() {
        return (false);
    }
}
