package com.quanerex.android.remedy.adapters;

/**
 * Stored by OptionViewHolder; a tap on the option row hands it the row's value.
 */
public interface OptionListener {
    void onValueSelected(String value);
}
