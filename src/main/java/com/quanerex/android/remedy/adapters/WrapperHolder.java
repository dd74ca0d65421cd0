/*
 * Immutable wrapper around one OptionsAdapter2 reference, stored by ButtonViewHolder.
 */
package com.quanerex.android.remedy.adapters;

public final class WrapperHolder {
    public final OptionsAdapter2 value;

    public WrapperHolder(OptionsAdapter2 optionsAdapter2) {
        this.value = optionsAdapter2;
    }
}
