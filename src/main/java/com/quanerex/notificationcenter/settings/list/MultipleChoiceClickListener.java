package com.quanerex.notificationcenter.settings.list;

import com.quanerex.notificationcenter.settings.model.PreferenceItem;

public interface MultipleChoiceClickListener {
    /** The row of a preference with several options was tapped. */
    void onMultipleChoiceClicked(PreferenceItem item, int position);
}
