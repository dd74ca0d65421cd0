/*
 * ViewPager adapter over a fixed list of fragments. It removes pages that leave the screen but
 * keeps their saved instance state, so a page returns with its state when shown again. Two
 * position-indexed lists, padded with nulls, hold each page's saved state and the fragment
 * currently in the manager. Page changes between startUpdate and finishUpdate share one
 * transaction, committed in finishUpdate. saveState and restoreState carry both lists across
 * recreation in a Bundle.
 */
package com.quanerex.android.remedy.adapters;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public final class SavedFragmentPagerAdapter extends PagerAdapter {
    public boolean committing;
    public final FragmentManager fragmentManager;
    public final ArrayList<Fragment> items;
    public Fragment primaryItem = null;
    public androidx.fragment.app.FragmentTransaction transaction = null;
    /**
     * Indexed by position; a null entry means no state is saved for that page.
     */
    public ArrayList<Fragment.SavedState> savedStates = new ArrayList<>();
    /**
     * Indexed by position; a null entry means the page is not currently added.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();

    public SavedFragmentPagerAdapter(FragmentManager fragmentManager, List<Fragment> list) {
        this.fragmentManager = fragmentManager;
        ArrayList<Fragment> arrayList = new ArrayList<>();
        this.items = arrayList;
        arrayList.addAll(list);
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        Fragment fragment = (Fragment) obj;
        if (this.transaction == null) {
            this.transaction = this.fragmentManager.beginTransaction();
        }
        // Pads with nulls so set(i) works; destroying position 3 with one entry stored adds nulls
        // at 1, 2 and 3, then writes index 3.
        while (this.savedStates.size() <= i) {
            this.savedStates.add(null);
        }
        // Only a fragment still added to the manager can have its state saved; otherwise null is
        // stored.
        this.savedStates.set(i, fragment.isAdded() ? this.fragmentManager.saveFragmentInstanceState(fragment) : null);
        this.fragments.set(i, null);
        // Removing, unlike detaching, takes the fragment out of the manager, so only the saved
        // state survives to rebuild it.
        this.transaction.remove(fragment);
        if (fragment.equals(this.primaryItem)) {
            this.primaryItem = null;
        }
    }

    @Override
    public void finishUpdate(ViewGroup viewGroup) {
        androidx.fragment.app.FragmentTransaction aVar = this.transaction;
        if (aVar == null) {
            return;
        }
        if (!this.committing) {
            try {
                this.committing = true;
                // The flag stops a nested finishUpdate during the commit from committing again;
                // the transaction is cleared either way.
                aVar.commitNowAllowingStateLoss();
            } finally {
                this.committing = false;
            }
        }
        this.transaction = null;
    }

    public Fragment getFragment(int i) {
        return this.items.get(i);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    // Always POSITION_NONE, so pages are recreated on every data change
    @Override
    public int getItemPosition(Object obj) {
        return -2;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        Fragment.SavedState savedState;
        Fragment fragment2;
        // A fragment still recorded for this position is returned as is, and the transaction is
        // not touched.
        if (this.fragments.size() > i && (fragment2 = this.fragments.get(i)) != null) {
            return fragment2;
        }
        if (this.transaction == null) {
            this.transaction = this.fragmentManager.beginTransaction();
        }
        Fragment fragment3 = getFragment(i);
        // Saved state must be applied before the add below, because Fragment rejects it once
        // added.
        if (this.savedStates.size() > i && (savedState = this.savedStates.get(i)) != null) {
            fragment3.setInitialSavedState(savedState);
        }
        while (this.fragments.size() <= i) {
            this.fragments.add(null);
        }
        fragment3.setMenuVisibility(false);
        fragment3.setUserVisibleHint(false);
        this.fragments.set(i, fragment3);
        // The fragment is added without a tag; pages are found again through the fragments list,
        // not by tag.
        this.transaction.add(viewGroup.getId(), fragment3, null);
        return fragment3;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return ((Fragment) obj).getView() == view;
    }

    @Override
    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
        if (parcelable == null) {
            return;
        }
        Bundle bundle = (Bundle) parcelable;
        // The class loader must be set before reading, so the saved Fragment.SavedState entries
        // can be unparcelled.
        bundle.setClassLoader(classLoader);
        Parcelable[] parcelableArray = bundle.getParcelableArray("states");
        this.savedStates.clear();
        this.fragments.clear();
        if (parcelableArray != null) {
            for (int i = 0; i < parcelableArray.length; i++) {
                this.savedStates.add((Fragment.SavedState) parcelableArray[i]);
            }
        }
        // Fragments were saved under keys "f" followed by their position
        for (String str : bundle.keySet()) {
            // The "states" key doesn't start with "f", so only fragment keys reach parseInt; "f2"
            // gives position 2 and pads the list to three entries.
            if (str.startsWith("f")) {
                int parseInt = Integer.parseInt(str.substring(1));
                Fragment fragment = this.fragmentManager.getFragment(bundle, str);
                if (fragment != null) {
                    while (this.fragments.size() <= parseInt) {
                        this.fragments.add(null);
                    }
                    fragment.setMenuVisibility(false);
                    this.fragments.set(parseInt, fragment);
                }
            }
        }
    }

    @Override
    public Parcelable saveState() {
        Bundle bundle;
        if (this.savedStates.size() > 0) {
            bundle = new Bundle();
            Fragment.SavedState[] savedStateArray = new Fragment.SavedState[this.savedStates.size()];
            this.savedStates.toArray(savedStateArray);
            bundle.putParcelableArray("states", savedStateArray);
        } else {
            bundle = null;
        }
        for (int i = 0; i < this.fragments.size(); i++) {
            Fragment fragment = this.fragments.get(i);
            if (fragment != null && fragment.isAdded()) {
                if (bundle == null) {
                    bundle = new Bundle();
                }
                // restoreState reads the position from the text after the leading "f", so this key
                // must keep that form.
                String concatStringInt = unnamed.CameraOptionsHelper.concatStringInt("f", i);
                this.fragmentManager.putFragment(bundle, concatStringInt, fragment);
            }
        }
        // Returns null when no state was saved and no fragment is added, which restoreState treats
        // as nothing to restore.
        return bundle;
    }

    @Override
    public void setPrimaryItem(ViewGroup viewGroup, int i, Object obj) {
        Fragment fragment = (Fragment) obj;
        Fragment fragment2 = this.primaryItem;
        if (fragment != fragment2) {
            if (fragment2 != null) {
                fragment2.setMenuVisibility(false);
                this.primaryItem.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            this.primaryItem = fragment;
        }
    }

    @Override
    public void startUpdate(ViewGroup viewGroup) {
        if (viewGroup.getId() != -1) {
            return;
        }
        throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
    }
}
