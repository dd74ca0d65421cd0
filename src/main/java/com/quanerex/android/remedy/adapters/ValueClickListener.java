/*
 * Sends a click on a KYC option row to KycOptionViewHolder.bindValue with the value given at
 * construction; kind 0 and every other kind make the same call.
 */
package com.quanerex.android.remedy.adapters;

import android.view.View;

import com.quanerex.android.remedy.dtos.Value;

public final class ValueClickListener implements View.OnClickListener {

    /**
     * Holder and value are fixed at construction, so a click always binds the value the listener
     * was made with, even after the holder has been bound to another row.
     */
    public final KycOptionViewHolder holder;
    public final Value boundValue;
    public final int kind;

    @Override
    public final void onClick(View it) {
        switch (kind) {
            case 0:
                KycOptionViewHolder clickedHolder = this.holder;
                Value clickedValue = this.boundValue;
                clickedHolder.bindValue(clickedValue);
                break;
            default:
                clickedHolder = this.holder;
                clickedValue = this.boundValue;
                clickedHolder.bindValue(clickedValue);
                break;
        }
    }

    public ValueClickListener(KycOptionViewHolder holder, Value value, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.boundValue = value;
    }
}
