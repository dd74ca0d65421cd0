/*
 * Holds a row whose item view is itself an InputFormRemedyTextField, cast once in the constructor
 * and exposed as textField.
 */
package com.quanerex.android.remedy.holders;

import android.view.View;

import com.quanerex.android.remedy.core.holders.RemedyViewHolder;
import com.quanerex.android.remedy.widgets.InputFormRemedyTextField;

public final class TextFieldHolder extends RemedyViewHolder {
    public final InputFormRemedyTextField textField;

    public TextFieldHolder(View view) {
        super(view);
        this.textField = (InputFormRemedyTextField) view;
    }
}
