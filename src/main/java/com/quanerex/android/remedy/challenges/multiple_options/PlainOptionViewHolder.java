/*
 * Wraps a plain item view in a RecyclerView.ViewHolder, with no extra fields or binding logic.
 */
package com.quanerex.android.remedy.challenges.multiple_options;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PlainOptionViewHolder extends RecyclerView.ViewHolder {
    public PlainOptionViewHolder(View view) {
        super(view);
    }
}
