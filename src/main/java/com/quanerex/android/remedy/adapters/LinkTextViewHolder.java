/*
 * Inflates the link-text row layout without attaching it, since RecyclerView attaches rows itself,
 * and caches the name TextView so binding doesn't search the tree again.
 */
package com.quanerex.android.remedy.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.driver.R;

public final class LinkTextViewHolder extends RecyclerView.ViewHolder {
    public static final int TYPE = 0;
    public TextView nameView;

    public LinkTextViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        super(layoutInflater.inflate(R.layout.remedy_item_linktext, viewGroup, false));
        this.nameView = (TextView) this.itemView.findViewById(R.id.remedy_item_linktext_name);
    }
}
