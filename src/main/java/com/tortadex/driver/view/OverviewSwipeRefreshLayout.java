package com.tortadex.driver.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The pull-to-refresh container of the flow step screens: MeliDriverFlowActivity enables it per
 * step and refreshes the flow when the user pulls.
 */
public class OverviewSwipeRefreshLayout extends SwipeRefreshLayout {

    public OverviewSwipeRefreshLayout(final Context context) {
        super(context);
    }

    public OverviewSwipeRefreshLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
}
