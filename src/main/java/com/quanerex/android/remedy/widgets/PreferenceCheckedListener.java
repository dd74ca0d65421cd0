/*
 * Handles checked-state changes for two kinds of switch, chosen by kind. Kind 0 forwards the new
 * state to a RemedyTextFieldOption's listener. Any other kind treats target as a
 * PreferenceViewHolder. It flips the bound item's type value between always and none, then asks
 * the settings presenter to update that item at the holder's adapter position.
 */
package com.quanerex.android.remedy.widgets;

import android.widget.CompoundButton;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.notificationcenter.settings.NotificationSettingsActivity;
import com.quanerex.notificationcenter.settings.NotificationSettingsPresenter;
import com.quanerex.notificationcenter.settings.list.PreferenceClickListener;
import com.quanerex.notificationcenter.settings.list.PreferenceViewHolder;
import com.quanerex.notificationcenter.settings.model.PreferenceItem;
import com.quanerex.notificationcenter.settings.model.Preferences;

public final class PreferenceCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public PreferenceCheckedListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton buttonView, boolean z) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((RemedyTextFieldOption) obj).listener.onSelectionChanged(z);
                return;
            default:
                PreferenceViewHolder preferenceViewHolder = (PreferenceViewHolder) obj;
                int i2 = PreferenceViewHolder.defaultValue;
                LandingUtils.checkParameterNotNull(preferenceViewHolder, "this$0");
                PreferenceItem preferenceItem = preferenceViewHolder.mPreferenceItem;
                // Each read of mPreferenceItem is checked separately; an unbound holder throws
                // before the value is changed.
                if (preferenceItem == null) {
                    LandingUtils.throwUninitialized("preferenceItem");
                    throw null;
                }
                Preferences.PreferenceType type = preferenceItem.getType();
                PreferenceItem currentItem = preferenceViewHolder.mPreferenceItem;
                if (currentItem == null) {
                    LandingUtils.throwUninitialized("preferenceItem");
                    throw null;
                }
                // The new value comes from the stored value, not from the checked flag: always
                // becomes none, and none or any other value becomes always.
                type.setValue(LandingUtils.equalsNullSafe("always", currentItem.getType().getValue()) ? "none" : "always");
                PreferenceClickListener preferenceClickListener = preferenceViewHolder.preferenceClickListener;
                if (preferenceClickListener == null) {
                    LandingUtils.throwUninitialized("preferenceClickListener");
                    throw null;
                }
                PreferenceItem clickedItem = preferenceViewHolder.mPreferenceItem;
                if (clickedItem == null) {
                    LandingUtils.throwUninitialized("preferenceItem");
                    throw null;
                }
                // RecyclerView gives -1 (NO_POSITION) when the holder no longer has a position;
                // that value is passed on unchanged.
                int adapterPosition = preferenceViewHolder.getAdapterPosition();
                // The click listener must be a NotificationSettingsActivity or this cast throws;
                // its presenter is reached through presenterDelegate.
                NotificationSettingsActivity notificationSettingsActivity = (NotificationSettingsActivity) preferenceClickListener;
                ((NotificationSettingsPresenter) notificationSettingsActivity.presenterDelegate.presenter).updatePreference(clickedItem, adapterPosition);
                return;
        }
    }
}
