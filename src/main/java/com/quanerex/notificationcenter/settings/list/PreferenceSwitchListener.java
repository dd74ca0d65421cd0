package com.quanerex.notificationcenter.settings.list;

import android.widget.CompoundButton;

import com.quanerex.notificationcenter.settings.model.PreferenceItem;

/**
 * A preference's switch (the settings' case of the merged checked listener): the stored value
 * flips between "always" and "none" and the row's listener saves it.
 */
public final class PreferenceSwitchListener implements CompoundButton.OnCheckedChangeListener {
    private final PreferenceViewHolder holder;

    public PreferenceSwitchListener(PreferenceViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        PreferenceItem item = holder.mPreferenceItem;
        item.getType().setValue("always".equals(item.getType().getValue()) ? "none" : "always");
        holder.preferenceClickListener.onPreferenceChanged(item, holder.getAdapterPosition());
    }
}
