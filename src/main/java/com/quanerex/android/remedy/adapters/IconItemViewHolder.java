/*
 * Row holder for icon items. It stores only the inflated view and has no other state.
 */
package com.quanerex.android.remedy.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class IconItemViewHolder extends RecyclerView.ViewHolder {
    public IconItemViewHolder(View view) {
        super(view);
    }
}
