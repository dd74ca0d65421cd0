/*
 * Full-size empty-state panel: each constructor calls initView, which inflates
 * maps_no_results_view into this vertical LinearLayout and applies match-parent size, equal
 * padding on all sides and a light grey background.
 */
package com.tortadex.android.maps.views.empty;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.tortadex.driver.R;

public class NoResultsView extends LinearLayout {
    public NoResultsView(Context context) {
        super(context);
        initView();
    }

    public NoResultsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NoResultsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        final Resources resources = getResources();
        final int padding = resources.getDimensionPixelSize(R.dimen.maps_search_result_padding);

        // Passing this as root attaches the inflated views as children of this layout.
        inflate(getContext(), R.layout.maps_no_results_view, this);

        // The size is set on the view itself, so a parent that adds it with other params replaces
        // these.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setOrientation(VERTICAL);
        setPadding(padding, padding, padding, padding);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.maps_light_grey_background));
    }
}
