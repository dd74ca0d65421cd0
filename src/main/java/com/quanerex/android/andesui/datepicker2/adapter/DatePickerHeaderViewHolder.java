/*
 * Holds a header row's view for a RecyclerView adapter, with no fields or binding of its own.
 */
package com.quanerex.android.andesui.datepicker2.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class DatePickerHeaderViewHolder extends RecyclerView.ViewHolder {
    public DatePickerHeaderViewHolder(View view) {
        super(view);
    }
}
