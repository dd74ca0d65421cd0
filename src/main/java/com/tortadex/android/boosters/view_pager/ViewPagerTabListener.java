/*
 * Keeps a ViewPager2 in step with a tab bar by moving the pager to the page whose index equals the
 * selected tab's position.
 */
package com.tortadex.android.boosters.view_pager;

import androidx.viewpager2.widget.ViewPager2;

import com.quanerex.android.andesui.tabs.TabSelectionListener;

public final class ViewPagerTabListener implements TabSelectionListener {

    public final ViewPager2 pager;

    public ViewPagerTabListener(ViewPager2 pager2) {
        this.pager = pager2;
    }

    @Override // com.quanerex.android.andesui.tabs.TabSelectionListener
    public final void onTabSelected(int position) {
        // The one-argument setCurrentItem scrolls to the page with animation.
        this.pager.setCurrentItem(position);
    }
}
