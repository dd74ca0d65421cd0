package com.tortadex.android.maps.filter.screen.list;

import androidx.lifecycle.Observer;

/**
 * The action lists' observer of FilterScreenAdapter (the card list's options, the multiple options'
 * enabled state; the merged observer d0's kinds 6 and 7): a change binds the buttons again, so
 * each one reads its enabled state anew.
 */
public final class ListChangeObserver implements Observer<Object> {
    public final FilterScreenAdapter adapter;

    public ListChangeObserver(FilterScreenAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChanged(Object value) {
        adapter.notifyDataSetChanged();
    }
}
