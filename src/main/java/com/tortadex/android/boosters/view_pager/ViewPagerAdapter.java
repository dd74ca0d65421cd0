/*
 * Feeds a two-page ViewPager2 with fragments. Position 0 gets a CurrentNavigationFragment and any
 * other position gets a FinishedNavigationFragment. Each fragment receives a Uri built from the
 * "data" map in the bundle given at construction. buildPageUri returns that Uri only when the
 * map's "version" entry matches the page: "current" for page 0, "finished" for page 1. Otherwise
 * null is stored as the fragment's "uri_data".
 */
package com.tortadex.android.boosters.view_pager;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.tortadex.android.boosters.mvvm.CurrentNavigationFragment;
import com.tortadex.android.boosters.mvvm.FinishedNavigationFragment;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public final class ViewPagerAdapter extends FragmentStateAdapter {

    public final Bundle args;

    public ViewPagerAdapter(Fragment fragment, Bundle bundle) {
        super(fragment.getChildFragmentManager(), fragment.getLifecycle());
        this.args = bundle;
    }

    public final Uri buildPageUri(int position) {
        // The bundle must hold a Map under "data". A missing entry gives null, and the next line
        // then throws.
        Map dataMap = (Map) this.args.getSerializable("data");
        String version = String.valueOf(dataMap.get("version"));
        boolean isValidPage = false;
        // Example: position 1 with version "finished" passes. Position 0 with "finished", or an
        // empty map, returns null.
        if (!dataMap.isEmpty() && (position == 0 ? LandingUtils.areEqual(version, "current") : position == 1 && LandingUtils.areEqual(version, "finished"))) {
            isValidPage = true;
        }
        if (!isValidPage) {
            return null;
        }
        Uri.Builder builder = new Uri.Builder();
        // The version string becomes the path, and every map entry, including "version" itself, is
        // appended as a query parameter. Example: {version=current, id=7} gives path "current"
        // with version=current&id=7.
        builder.encodedPath(version);
        Collection arrayList = new ArrayList(dataMap.size());
        for (Map.Entry entry : (Set<Map.Entry>) dataMap.entrySet()) {
            // appendQueryParameter returns the same builder, so the list only holds repeated
            // references to it. Values are turned into text with toString, so each value must be
            // non-null.
            arrayList.add(builder.appendQueryParameter((String) entry.getKey(), entry.getValue().toString()));
        }
        return builder.build();
    }

    @Override
    public final Fragment createFragment(int i) {
        Fragment abstractFragment;
        // Both branches fill identical arguments, and "is_checkpoint" is false on both pages. Only
        // the fragment class differs.
        if (i == 0) {
            Uri uri = buildPageUri(i);
            abstractFragment = new CurrentNavigationFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("uri_data", uri);
            bundle.putInt("position", i);
            bundle.putBoolean("is_checkpoint", false);
            abstractFragment.setArguments(bundle);
        } else {
            Uri uri = buildPageUri(i);
            abstractFragment = new FinishedNavigationFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("uri_data", uri);
            bundle.putInt("position", i);
            bundle.putBoolean("is_checkpoint", false);
            abstractFragment.setArguments(bundle);
        }
        return abstractFragment;
    }

    @Override
    public final int getItemCount() {
        // Fixed at two, matching buildPageUri, which accepts only positions 0 and 1.
        return 2;
    }
}
