/*
 * Holds a filter section row, inflated without attaching to the parent as RecyclerView requires.
 * bind rejects null data with a NullPointerException and treats the row's root view as a CheckBox,
 * so the layout's root must be one.
 */
package com.quanerex.android.maps.filter.screen.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.Nullable;

import com.tortadex.driver.R;
import java.util.Objects;

/**
 * View holder for a filter section row that shows a check box.
 */
public final class FilterSectionViewHolder extends FilterItemViewHolder {

    public FilterSectionViewHolder(
        final LayoutInflater inflater, final ViewGroup parent) {
        super(inflater.inflate(R.layout.maps_item_filter_screen_section_row, parent, false));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void bind(@Nullable final Object data) {
        Objects.requireNonNull(data);
        final CheckBox checkBox = (CheckBox) itemView;
        throw null;
    }
}
