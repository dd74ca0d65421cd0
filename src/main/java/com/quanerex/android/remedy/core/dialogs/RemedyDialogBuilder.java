package com.quanerex.android.remedy.core.dialogs;

import android.os.Bundle;

import com.quanerex.android.remedy.dtos.PopUp;

/**
 * Builds a RemedyDialog for one pop-up, which the dialog reads from its "popup" argument.
 */
public final class RemedyDialogBuilder {
    private final Bundle arguments = new Bundle();

    public RemedyDialogBuilder setPopUp(PopUp popUp) {
        arguments.putParcelable("popup", popUp);
        return this;
    }

    public RemedyDialog build() {
        RemedyDialog dialog = new RemedyDialog();
        dialog.setArguments(arguments);
        return dialog;
    }
}
