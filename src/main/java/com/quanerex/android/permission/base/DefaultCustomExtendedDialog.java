/*
 * Holds a title, a message and a showing flag for a permissions dialog whose button opens the
 * app's system settings. saveState and restoreState keep them in a Bundle under three keys. The
 * Parcel form writes and reads title, message and then flag, in that order. showDialog fills the
 * inflated layout from the stored strings and then sets the flag. Only the settings button and
 * cancel clear the flag, which PermissionsBehaviour reads after recreation to decide whether to
 * show the dialog again.
 */
package com.quanerex.android.permission.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.tortadex.driver.R;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.permission.ExtendedDialogCreator;

@Model
public final class DefaultCustomExtendedDialog implements ExtendedDialogCreator {
    private static final String PERMISSIONS_EXTENDED_DIALOG_MSG = "PERMISSIONS_EXTENDED_DIALOG_MSG";
    private static final String PERMISSIONS_EXTENDED_DIALOG_SHOWING = "PERMISSIONS_EXTENDED_DIALOG_SHOWING";
    private static final String PERMISSIONS_EXTENDED_DIALOG_TITLE = "PERMISSIONS_EXTENDED_DIALOG_TITLE";
    private static final long serialVersionUID = -3049740409476014328L;
    /**
     * May be null, for example after the no-argument constructor; the dialog then shows empty
     * text.
     */
    private String permissionsDialogMsg;
    private String permissionsDialogTitle;
    /**
     * Only the listeners in showDialog clear this. A dialog removed along with its activity stays
     * marked showing, and so is shown again after recreation.
     */
    private boolean isShowingPermissionsDialog = false;
    public static final Parcelable.Creator<DefaultCustomExtendedDialog> CREATOR = new Parcelable.Creator<DefaultCustomExtendedDialog>() {
        @Override
        public DefaultCustomExtendedDialog createFromParcel(Parcel parcel) {
            return new DefaultCustomExtendedDialog(parcel);
        }

        @Override
        public DefaultCustomExtendedDialog[] newArray(int size) {
            return new DefaultCustomExtendedDialog[size];
        }
    };

    public DefaultCustomExtendedDialog() {
    }

    public static void clearShowingFlag(DefaultCustomExtendedDialog defaultCustomExtendedDialog) {
        defaultCustomExtendedDialog.isShowingPermissionsDialog = false;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final boolean isShowing() {
        return this.isShowingPermissionsDialog;
    }

    /**
     * Missing keys give null texts and false, so a bundle without these entries leaves the dialog
     * not showing.
     */
    public final void restoreState(Bundle bundle) {
        this.permissionsDialogTitle = bundle.getString(PERMISSIONS_EXTENDED_DIALOG_TITLE);
        this.permissionsDialogMsg = bundle.getString(PERMISSIONS_EXTENDED_DIALOG_MSG);
        this.isShowingPermissionsDialog = bundle.getBoolean(PERMISSIONS_EXTENDED_DIALOG_SHOWING);
    }

    /**
     * Writes the same three keys that restoreState reads.
     */
    public final void saveState(Bundle bundle) {
        bundle.putString(PERMISSIONS_EXTENDED_DIALOG_TITLE, this.permissionsDialogTitle);
        bundle.putString(PERMISSIONS_EXTENDED_DIALOG_MSG, this.permissionsDialogMsg);
        bundle.putBoolean(PERMISSIONS_EXTENDED_DIALOG_SHOWING, this.isShowingPermissionsDialog);
    }

    public final void showDialog(Activity activity) {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.ui_components_permissions_dialog_permissions_extended, null);
        AlertDialog.Builder alertDialog$Builder = new AlertDialog.Builder(activity, R.style.MLDialog_Alert_Permissions);
        alertDialog$Builder.setView(inflate);
        // The settings button closes the dialog and opens the app's system settings screen.
        alertDialog$Builder.setPositiveButton(activity.getResources().getString(R.string.ui_components_permissions_dialog_settings),
                (shownDialog, which) -> {
                    // The flag is cleared before leaving for settings, so a later restore won't
                    // show the dialog again.
                    clearShowingFlag(this);
                    activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null)));
                });
        // Back cancels the dialog, and the cancel listener below clears the flag.
        alertDialog$Builder.setCancelable(true);
        Dialog dialog = alertDialog$Builder.create();
        dialog.setOnCancelListener(cancelledDialog -> clearShowingFlag(this));
        String str = this.permissionsDialogTitle;
        String str2 = this.permissionsDialogMsg;
        ((TextView) inflate.findViewById(R.id.dialog_permissions_title)).setText(str);
        ((TextView) inflate.findViewById(R.id.dialog_permissions_message)).setText(str2);
        dialog.show();
        // Set only after show returns, so an exception thrown by show leaves the flag unchanged.
        this.isShowingPermissionsDialog = true;
        this.permissionsDialogTitle = str;
        this.permissionsDialogMsg = str2;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.permissionsDialogTitle);
        parcel.writeString(this.permissionsDialogMsg);
        // The flag is stored as 1 or 0; the Parcel constructor treats any nonzero value as true.
        parcel.writeInt(this.isShowingPermissionsDialog ? 1 : 0);
    }

    /**
     * Passing true marks the dialog as showing without displaying it.
     */
    public DefaultCustomExtendedDialog(String str, String str2, boolean z) {
        this.permissionsDialogTitle = str;
        this.permissionsDialogMsg = str2;
        this.isShowingPermissionsDialog = z;
    }

    /**
     * Reads the fields in the order writeToParcel writes them, and the two must stay matched.
     */
    public DefaultCustomExtendedDialog(Parcel parcel) {
        this.permissionsDialogTitle = parcel.readString();
        this.permissionsDialogMsg = parcel.readString();
        this.isShowingPermissionsDialog = parcel.readInt() != 0;
    }
}
