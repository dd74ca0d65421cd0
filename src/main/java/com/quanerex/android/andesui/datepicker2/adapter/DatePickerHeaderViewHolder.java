package com.quanerex.android.andesui.datepicker2.adapter;

import android.view.View;

import androidx.recyclerview.widget.g2;

/**
 * Plain holder for the header row; it adds no state.
 */
public final class DatePickerHeaderViewHolder extends g2 {
    public DatePickerHeaderViewHolder(View view) {
        super(view);
    }
}
