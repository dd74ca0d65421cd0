package com.quanerex.android.remedy.challenges.fragments;

import androidx.fragment.app.Fragment;

import com.quanerex.android.remedy.adapters.SavedFragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Runs after the multi-list pager has gone back one page: drops the last page and its title (the
 * multi-list role of the merged liveness DispatchRunnable, kind 13).
 */
public final class LastPageRemoval implements Runnable {

    public final MultiListFragment target;

    public LastPageRemoval(MultiListFragment target) {
        this.target = target;
    }

    @Override
    public void run() {
        final SavedFragmentPagerAdapter pagerAdapter = target.pagerAdapter;
        // The last page is dropped only when the adapter has items. The titles list must still
        // hold at least one entry, otherwise remove(-1) throws.
        if (!pagerAdapter.items.isEmpty()) {
            final ArrayList items = pagerAdapter.items;
            final Fragment fragment = (Fragment) items.get(items.size() - 1);
            pagerAdapter.items.remove(fragment);
            pagerAdapter.notifyDataSetChanged();
        }
        final ArrayList titles = target.titles;
        titles.remove(titles.size() - 1);
    }
}
