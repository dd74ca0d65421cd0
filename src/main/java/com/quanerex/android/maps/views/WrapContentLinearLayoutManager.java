/*
 * Lays out RecyclerView items in a horizontal, non-reversed list. A layout pass that throws
 * IndexOutOfBoundsException is dropped instead of crashing.
 */
package com.quanerex.android.maps.views;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WrapContentLinearLayoutManager extends LinearLayoutManager
{
    public WrapContentLinearLayoutManager(Context context)
    {
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, and false means not reversed.
        super(context, 0, false);
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state)
    {
        try
        {
            super.onLayoutChildren(recycler, state);
        }
        catch (IndexOutOfBoundsException e)
        {
            // Ignore index errors during layout
        }
    }
}
