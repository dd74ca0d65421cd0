/*
 * Horizontal linear layout manager whose layout pass silently ends when the superclass throws
 * IndexOutOfBoundsException.
 */
package com.tortadex.android.maps.views;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        // Orientation 0 is LinearLayoutManager.HORIZONTAL; false means items are not laid out in
        // reverse.
        super(context, 0, false);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Out-of-range positions during layout are ignored
        }
    }
}
