/*
 * Routes a view click to one of two static handlers on MeliDriverDialog, chosen by the action code
 * given at construction: 0 goes to the primary-button handler, and any other value goes to the
 * secondary one.
 */
package com.tortadex.driver.modal;

import android.view.View;

public final class DialogClickListener implements View.OnClickListener {

    public final int action;
    public final MeliDriverDialog dialog;

    public DialogClickListener(MeliDriverDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                MeliDriverDialog.onPrimaryButtonClicked(dialog, view);
                break;
            default:
                MeliDriverDialog.onSecondaryButtonClicked(dialog, view);
        }
    }
}
