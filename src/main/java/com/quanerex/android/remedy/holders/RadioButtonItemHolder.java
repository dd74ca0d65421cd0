/*
 * Holds a row whose item view is itself an InputFormRadiobuttonItem, cast in the constructor and
 * exposed as radioButtonItem.
 */
package com.quanerex.android.remedy.holders;

import android.view.View;

import com.quanerex.android.remedy.core.holders.RemedyViewHolder;
import com.quanerex.android.remedy.widgets.InputFormRadiobuttonItem;

public final class RadioButtonItemHolder extends RemedyViewHolder {
    public final InputFormRadiobuttonItem radioButtonItem;

    public RadioButtonItemHolder(View view) {
        super(view);
        this.radioButtonItem = (InputFormRadiobuttonItem) view;
    }
}
