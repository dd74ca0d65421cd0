/*
 * Abstract RecyclerView row holder whose subclasses fill their view from an untyped item passed to
 * bind.
 */
package com.quanerex.android.remedy.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BindableViewHolder extends RecyclerView.ViewHolder {
    public BindableViewHolder(View view) {
        super(view);
    }

    public abstract void bind(Object item);
}
