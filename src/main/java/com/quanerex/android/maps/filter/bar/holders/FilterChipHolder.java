/*
 * Inflates the two filter bar item layouts. The two-argument constructor builds the action item,
 * and the three-argument one builds the filter chip item.
 */
package com.quanerex.android.maps.filter.bar.holders;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tortadex.driver.R;
import com.tortadex.android.maps.filter.chip.ChipView;

public final class FilterChipHolder extends BaseFilterHolder {
    public FilterChipHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false because RecyclerView adds item views to the parent itself; a view
        // attached here would already have a parent.
        super(layoutInflater.inflate(R.layout.maps_item_action, viewGroup, false));
    }

    public FilterChipHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean animated) {
        super(layoutInflater.inflate(R.layout.maps_item_filter, viewGroup, false));
        // If the inflated layout has no chip view with this id, the animated flag is ignored.
        ChipView chipView = (ChipView) this.itemView.findViewById(R.id.maps_item_filter_name_view);
        if (chipView != null) {
            chipView.setQuickFilterAnimationEnabled(animated);
        }
    }
}
