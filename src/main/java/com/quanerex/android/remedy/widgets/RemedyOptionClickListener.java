/*
 * Clears a RemedyTextFieldOption by calling its listener's onClear on click, and both branches do
 * the same. Unlike KycTextFieldClickListener, there is no null check here, so the option's
 * listener must be set before any click.
 */
package com.quanerex.android.remedy.widgets;

import android.view.View;

public final class RemedyOptionClickListener implements View.OnClickListener {
    public final int kind;
    public final RemedyTextFieldOption option;

    public RemedyOptionClickListener(RemedyTextFieldOption remedyTextFieldOption, int i) {
        this.kind = i;
        this.option = remedyTextFieldOption;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        RemedyTextFieldOption textFieldOption = this.option;
        switch (i) {
            case 0:
                textFieldOption.listener.onClear();
                return;
            default:
                textFieldOption.listener.onClear();
                return;
        }
    }
}
