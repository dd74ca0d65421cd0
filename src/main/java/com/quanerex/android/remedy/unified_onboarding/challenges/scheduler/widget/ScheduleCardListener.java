/*
 * Callback contract a schedule card uses to report day selection, day state and time-range edits
 * or removals, keyed by UUID. It also asks for the range limit and for validity.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.widget;

import com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.model.TimeRangeModel;

import java.util.UUID;

public interface ScheduleCardListener {
    int getMaxRanges();

    boolean isValid();

    void onDayDeselected(UUID dayId);

    void onDaySelected(UUID dayId);

    void onDayStateChanged(UUID dayId, String state);

    void onRangeChanged(UUID dayId, UUID rangeId, TimeRangeModel range);

    void onRangeRemoved(UUID dayId, UUID rangeId);
}
