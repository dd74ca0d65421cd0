/*
 * Builds a full-size, vertical, grey-backed panel whose content comes from the
 * maps_no_results_view layout, which both constructors inflate into the view itself.
 */
package com.quanerex.android.maps.views.empty;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.tortadex.driver.R;

public class NoResultsView extends LinearLayout {

    public NoResultsView(Context context) {
        super(context);
        inflateLayout();
    }

    /**
     * The maps_search_result_padding dimension is applied to all four sides, not only top and
     * bottom. Inflating with this view as root attaches the layout's children directly to this
     * LinearLayout.
     */
    public final void inflateLayout() {
        int verticalPadding = getResources().getDimensionPixelSize(R.dimen.maps_search_result_padding);
        View.inflate(getContext(), R.layout.maps_no_results_view, this);

        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setOrientation(VERTICAL);
        setPadding(verticalPadding, verticalPadding, verticalPadding, verticalPadding);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.maps_light_grey_background));
    }

    public NoResultsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }
}
