/*
 * ViewPager adapter over a fixed list of ManualInputFragment2 pages. Pages are added to the
 * FragmentManager under a tag built from the pager's view id and position. Destroying a page only
 * detaches it, and instantiating one re-attaches the tagged fragment if the manager still holds
 * it. Every add, attach and detach between startUpdate and finishUpdate shares one transaction,
 * committed in finishUpdate. setPrimaryItem moves menu visibility and the user-visible hint to the
 * current page.
 */
package com.quanerex.android.remedy.adapters;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.quanerex.android.remedy.challenges.fragments.ManualInputFragment2;

import java.util.ArrayList;
import java.util.List;

public final class FragmentListPagerAdapter extends PagerAdapter {
    public boolean committing;
    public final FragmentManager fragmentManager;
    public final ArrayList<ManualInputFragment2> fragments;
    public Fragment primaryItem = null;
    public androidx.fragment.app.FragmentTransaction transaction = null;

    public FragmentListPagerAdapter(FragmentManager fragmentManager, List list) {
        this.fragmentManager = fragmentManager;
        ArrayList<ManualInputFragment2> arrayList = new ArrayList<>();
        this.fragments = arrayList;
        // Every element must be a ManualInputFragment2, or the cast throws ClassCastException.
        for (Fragment fragment : (List<Fragment>) list) {
            arrayList.add((ManualInputFragment2) fragment);
        }
    }

    /**
     * For view id 5 and position 2 the tag is "android:switcher:5:2"; instantiateItem finds pages
     * by this tag, so its form must stay stable.
     */
    public static String makeItemTag(int i, long j) {
        return "android:switcher:" + i + ":" + j;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        Fragment fragment = (Fragment) obj;
        if (this.transaction == null) {
            this.transaction = this.fragmentManager.beginTransaction();
        }
        // Detaching keeps the fragment in the manager, so the next instantiateItem finds it by
        // tag, but its view is torn down.
        this.transaction.detach(fragment);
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
        // The flag stops a nested finishUpdate during the commit from committing again; the
        // transaction is cleared either way.
        if (!this.committing) {
            try {
                this.committing = true;
                aVar.commitNowAllowingStateLoss();
            } finally {
                this.committing = false;
            }
        }
        this.transaction = null;
    }

    public Fragment getFragment(int i) {
        return this.fragments.get(i);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    // Always POSITION_NONE, so pages are recreated on every data change
    @Override
    public int getItemPosition(Object obj) {
        return -2;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        if (this.transaction == null) {
            this.transaction = this.fragmentManager.beginTransaction();
        }
        long j = i;
        String makeItemTag = makeItemTag(viewGroup.getId(), j);
        Fragment fragment = this.fragmentManager.findFragmentByTag(makeItemTag);
        if (fragment != null) {
            // Re-attaching rebuilds the view of a fragment the manager still holds; only a page's
            // first visit takes the fragment from the list and adds it.
            this.transaction.attach(fragment);
        } else {
            fragment = getFragment(i);
            this.transaction.add(viewGroup.getId(), fragment, makeItemTag(viewGroup.getId(), j));
        }
        // Pages other than the current one start hidden from the menu and the user; setPrimaryItem
        // turns both on for the current page.
        if (fragment != this.primaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return ((Fragment) obj).getView() == view;
    }

    @Override
    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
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
        // -1 is View.NO_ID; the tags embed the view id, so the pager must have one.
        if (viewGroup.getId() != -1) {
            return;
        }
        throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
    }
}
