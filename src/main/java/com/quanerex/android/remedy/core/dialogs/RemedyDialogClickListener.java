/*
 * Forwards a click on one of the two dialog buttons to the static listener on RemedyDialog that
 * matches the button's index, passing the dialog along. Index 0 maps to primaryListener, and any
 * other index maps to secondaryListener.
 */
package com.quanerex.android.remedy.core.dialogs;

import android.view.View;

import java.util.Objects;

public final class RemedyDialogClickListener implements View.OnClickListener {

    /**
     * Only 0 is treated specially; RemedyDialog passes 0 for the primary button and 1 for the
     * secondary.
     */
    public final int buttonIndex;

    public final RemedyDialog dialog;

    public RemedyDialogClickListener(RemedyDialog dialog, int buttonIndex) {
        this.buttonIndex = buttonIndex;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {

        RemedyDialog dialog2;
        DialogActionListener dialogActionListener;

        switch (this.buttonIndex) {
            case 0:

                dialog2 = this.dialog;
                RemedyDialog dialog = this.dialog;
                DialogActionListener dialogActionListenerPrimary = RemedyDialog.primaryListener;
                // Throws NullPointerException when the listener was built with a null dialog,
                // before any listener is looked up.
                Objects.requireNonNull(dialog);

                dialogActionListener = RemedyDialog.primaryListener;
                if (dialogActionListener != null) {
                    dialogActionListener.onButtonClicked(dialog2);
                    break;
                }
                return;
            default:

                dialog2 = this.dialog;
                RemedyDialog dialog4 = this.dialog;
                DialogActionListener dialogActionListenerSecondary = RemedyDialog.primaryListener;
                Objects.requireNonNull(dialog4);
                // The listener is read at click time, not at construction.
                dialogActionListener = RemedyDialog.secondaryListener;
                if (dialogActionListener != null) {
                    dialogActionListener.onButtonClicked(dialog2);
                    break;
                }
                return;
        }

    }
}
