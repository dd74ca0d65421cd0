package com.quanerex.notificationcenter.settings.list;

import com.quanerex.notificationcenter.settings.model.PreferenceItem;

public interface PreferenceClickListener {
    /** The preference at this position took a new value that is to be saved. */
    void onPreferenceChanged(PreferenceItem item, int position);
}
