/*
 * Holds a row whose item view is itself an InputFormCheckboxItem, cast once in the constructor;
 * any other view type throws ClassCastException.
 */
package com.quanerex.android.remedy.holders;

import android.view.View;

import com.quanerex.android.remedy.core.holders.RemedyViewHolder;
import com.quanerex.android.remedy.widgets.InputFormCheckboxItem;

public final class CheckboxItemHolder extends RemedyViewHolder {
    public final InputFormCheckboxItem checkboxItem;

    public CheckboxItemHolder(View view) {
        super(view);
        this.checkboxItem = (InputFormCheckboxItem) view;
    }
}
