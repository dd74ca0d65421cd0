package com.tortadex.android.components.event.command;

import android.view.View;

import com.quanerex.android.addresses.core.presentation.widgets.AbstractAndesTextFieldFloxWrapper;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;
import com.quanerex.android.remedy.adapters.OptionViewHolder;
import com.quanerex.android.remedy.dtos.Value;

import java.util.List;

/**
 * A click listener merged by the code optimiser: kind picks what a click on the target does, with
 * the argument. Only the kinds that the built screens use are written. 7: the right icon of an
 * address text field, which performs the icon's click events on the field's flow. 29: a KYC option
 * row, which hands the row's value to the holder's listener.
 */
public final class CommandClickListener implements View.OnClickListener {
    public final Object target;
    public final Object argument;
    public final int kind;

    public CommandClickListener(Object target, Object argument, int kind) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 7) {
            ((AbstractAndesTextFieldFloxWrapper) argument).getFlox().performEvents((List<FloxEvent>) target);
        } else if (kind == 29) {
            ((OptionViewHolder) target).listener.onValueSelected(((Value) argument).getValue());
        }
    }
}
