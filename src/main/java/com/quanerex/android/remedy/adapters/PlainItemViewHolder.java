/*
 * Minimal RecyclerView holder that stores only its item view and adds no behavior.
 */
package com.quanerex.android.remedy.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PlainItemViewHolder extends RecyclerView.ViewHolder {
    public PlainItemViewHolder(View view) {
        super(view);
    }
}
