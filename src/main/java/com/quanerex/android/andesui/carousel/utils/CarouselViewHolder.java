/*
 * RecyclerView view holder that only wraps the given item view and adds no state.
 */
package com.quanerex.android.andesui.carousel.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class CarouselViewHolder extends RecyclerView.ViewHolder {
    public CarouselViewHolder(View view) {
        super(view);
    }
}
