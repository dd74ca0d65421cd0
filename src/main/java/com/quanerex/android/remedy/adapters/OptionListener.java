package com.quanerex.android.remedy.adapters;

/**
 * Has no methods and is stored by OptionViewHolder.
 */
public interface OptionListener {
}
