/*
 * Common ViewHolder base for the filter bar. releaseTag passes the item view's current tag to
 * CameraOptionsHelper.requireNull.
 */
package com.quanerex.android.maps.filter.bar.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.CameraOptionsHelper;

public abstract class BaseFilterHolder extends RecyclerView.ViewHolder {
    public BaseFilterHolder(View view) {
        super(view);
    }

    public final void releaseTag() {
        CameraOptionsHelper.requireNull(this.itemView.getTag());
    }
}
