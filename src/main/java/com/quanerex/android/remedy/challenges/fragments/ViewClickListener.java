/*
 * Forwards a click to the owning InputListFormFragment's handleFormAction; index 0 and every other
 * index make the same call.
 */
package com.quanerex.android.remedy.challenges.fragments;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {
    public final InputListFormFragment owner;
    public final int clickIndex;

    /**
     * The index only picks a switch branch, and both branches act the same way.
     */
    public ViewClickListener(InputListFormFragment owner, int clickIndex) {
        this.clickIndex = clickIndex;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.clickIndex) {
            case 0:
                InputListFormFragment inputListFormFragment = this.owner;
                inputListFormFragment.handleFormAction();
                return;
            default:
                InputListFormFragment inputListFormFragment2 = this.owner;
                inputListFormFragment2.handleFormAction();
                return;
        }
    }
}
