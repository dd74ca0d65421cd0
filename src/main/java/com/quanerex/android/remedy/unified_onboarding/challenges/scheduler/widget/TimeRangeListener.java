package com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.widget;

import com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.model.TimeRangeModel;

public interface TimeRangeListener {
    /** The range's remove button was tapped. */
    void onHoursRemoved(TimeRangeModel range);
}
