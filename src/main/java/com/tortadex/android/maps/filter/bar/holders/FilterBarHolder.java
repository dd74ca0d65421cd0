/*
 * Base ViewHolder for filter-bar rows that wraps the row view and passes the row's tag to
 * CameraOptionsHelper.
 */
package com.tortadex.android.maps.filter.bar.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.CameraOptionsHelper;

public abstract class FilterBarHolder extends RecyclerView.ViewHolder {
    public FilterBarHolder(View view) {
        super(view);
    }

    public final void clearTag() {
        CameraOptionsHelper.requireNull(this.itemView.getTag());
    }
}
