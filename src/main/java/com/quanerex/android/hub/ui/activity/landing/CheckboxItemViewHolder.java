package com.quanerex.android.hub.ui.activity.landing;

import androidx.recyclerview.widget.RecyclerView;

import com.quanerex.android.andesui.databinding.c0;

public final class CheckboxItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * The binding is kept so the row's views stay reachable after the holder is created.
     */
    public final c0 binding;

    public CheckboxItemViewHolder(c0 binding) {
        super(binding.d());
        this.binding = binding;
    }
}
