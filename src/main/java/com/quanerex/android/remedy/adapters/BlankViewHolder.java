/*
 * Wraps a view as a row with no bound content; the adapter argument is accepted but never stored.
 */
package com.quanerex.android.remedy.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quanerex.android.addresses.core.framework.flox.bricks.builders.MultiTypeListAdapter;

public final class BlankViewHolder extends RecyclerView.ViewHolder {
    public BlankViewHolder(MultiTypeListAdapter multiTypeListAdapter, View view) {
        super(view);
    }
}
