package com.quanerex.notificationcenter.settings;

import android.content.DialogInterface;

import com.quanerex.notificationcenter.settings.model.Preferences;

/**
 * An option picked in a preference's dialog (the settings' case of the merged dialog listener):
 * the dialog closes, the preference takes the option's value and its listener saves it.
 */
public final class PreferenceOptionClickListener implements DialogInterface.OnClickListener {
    private final PreferenceOptionDialog dialog;

    public PreferenceOptionClickListener(PreferenceOptionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int choice) {
        dialogInterface.dismiss();
        Preferences.Options option = dialog.options == null ? null : (Preferences.Options) dialog.options.get(choice);
        dialog.preferenceItem.getType().setValue(option == null ? null : option.getValue());
        dialog.preferencesPresenter.onPreferenceChanged(dialog.preferenceItem, dialog.selectedPosition);
    }
}
