/*
 * Holds an option row's TextView, found once at creation, together with the OptionListener
 * supplied by whoever creates the row.
 */
package com.quanerex.android.remedy.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.driver.R;

public final class OptionViewHolder extends RecyclerView.ViewHolder {
    public static final int TYPE = 0;
    public OptionListener listener;
    public TextView optionView;

    public OptionViewHolder(View view, OptionListener optionListener) {
        super(view);
        this.optionView = (TextView) this.itemView.findViewById(R.id.remedy_item_option);
        this.listener = optionListener;
    }
}
