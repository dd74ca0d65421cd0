/*
 * Filter-bar row holder with two shapes: an action row, or a filter row whose chip receives the
 * quick-filter animation flag.
 */
package com.tortadex.android.maps.filter.bar.holders;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tortadex.android.maps.filter.chip.ChipView;
import com.tortadex.driver.R;

public final class FilterBarItemHolder extends FilterBarHolder {
    /**
     * Inflates with attachToRoot false because RecyclerView attaches item views itself.
     */
    public FilterBarItemHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        super(layoutInflater.inflate(R.layout.maps_item_action, viewGroup, false));
    }

    public FilterBarItemHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        super(layoutInflater.inflate(R.layout.maps_item_filter, viewGroup, false));
        ChipView chipView = (ChipView) this.itemView.findViewById(R.id.maps_item_filter_name_view);
        // When the layout has no view with this id, the flag is simply not applied.
        if (chipView != null) {
            chipView.setQuickFilterAnimationEnabled(z);
        }
    }
}
