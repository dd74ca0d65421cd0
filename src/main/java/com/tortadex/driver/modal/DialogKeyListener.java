/*
 * Forwards dialog key events to a static key handler on one of three dialog classes. It passes
 * along the stored view and returns whatever boolean that handler gives, which the platform reads
 * as whether the key was consumed.
 */
package com.tortadex.driver.modal;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import com.tortadex.driver.mvvm.home.persmission.PermissionDialog;
import com.quanerex.android.ui.widgets.DismissableDialog;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {

    public final int dialogType;
    public final DismissableDialog dialog;
    public final View view;

    public DialogKeyListener(DismissableDialog dialog, View view, int dialogType) {
        this.dialogType = dialogType;
        this.dialog = dialog;
        this.view = view;
    }

    // dialogType selects which dialog's key handler receives the event
    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // The stored dialog is cast to the class that matches dialogType, so the pair given to the
        // constructor must agree or a ClassCastException is thrown; 0 is the background permission
        // dialog, 1 the home PermissionDialog, and any other value the splash PermissionDialog.
        switch (dialogType) {
            case 0:
                return BackgroundPermissionDialog.onBackKeyPressed(
                        ((BackgroundPermissionDialog) dialog), view, dialogInterface, keyCode, event);
            case 1:
                return PermissionDialog.onKeyDismiss(
                        ((PermissionDialog) dialog), view, dialogInterface, keyCode, event);
            default:
                return com.tortadex.driver.mvvm.splash.PermissionDialog.onKeyPressed(
                        ((com.tortadex.driver.mvvm.splash.PermissionDialog) dialog), view,
                        dialogInterface, keyCode, event);
        }
    }
}
