/*
 * Row holder that finds its AndesButton once at creation, so binding code can reach it without a
 * findViewById per bind, and keeps the WrapperHolder passed in.
 */
package com.quanerex.android.remedy.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.button.AndesButton;

public final class ButtonViewHolder extends RecyclerView.ViewHolder {
    public AndesButton button;
    public WrapperHolder holder;
    public static final int TYPE = 0;

    public ButtonViewHolder(View view, WrapperHolder wrapperHolder) {
        super(view);
        this.holder = wrapperHolder;
        this.button = (AndesButton) itemView.findViewById(R.id.remedy_item_button);
    }
}
