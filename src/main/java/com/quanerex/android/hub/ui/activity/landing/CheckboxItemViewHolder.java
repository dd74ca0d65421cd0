/*
 * Recycler view holder that keeps the LandingButtonsBinding so an adapter can reach the row's
 * views; the binding's root becomes the holder's item view.
 */
package com.quanerex.android.hub.ui.activity.landing;

import androidx.recyclerview.widget.RecyclerView;

import com.quanerex.android.andesui.databinding.LandingButtonsBinding;

public final class CheckboxItemViewHolder extends RecyclerView.ViewHolder {
    public final LandingButtonsBinding binding;

    public CheckboxItemViewHolder(LandingButtonsBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
