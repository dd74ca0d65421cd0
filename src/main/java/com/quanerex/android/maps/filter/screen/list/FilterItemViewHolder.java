package com.quanerex.android.maps.filter.screen.list;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base view holder for the rows of the filters list.
 */
public abstract class FilterItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Base for filter rows. Each subclass fills its view in bind and casts data to the type it
     * expects.
     */
    public FilterItemViewHolder(@NonNull final View view) {
        super(view);
    }

    /**
     * Bind data to the view.
     *
     * @param data object to extract model data from.
     */
    public abstract void bind(@Nullable Object data);
}
