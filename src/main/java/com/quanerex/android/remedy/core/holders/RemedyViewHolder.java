/*
 * Abstract RecyclerView view holder base that only hands the item view to ViewHolder.
 */
package com.quanerex.android.remedy.core.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RemedyViewHolder extends RecyclerView.ViewHolder {

    public RemedyViewHolder(View view) {
        super(view);
    }
}
