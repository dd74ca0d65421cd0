/*
 * Wraps one card row view for a RecyclerView adapter and adds no state of its own.
 */
package com.quanerex.android.remedy.challenges.card_list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class CardItemViewHolder extends RecyclerView.ViewHolder {
    public CardItemViewHolder(View view) {
        super(view);
    }
}
