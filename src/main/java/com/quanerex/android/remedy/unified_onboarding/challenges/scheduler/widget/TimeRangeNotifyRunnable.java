/*
 * Runnable posted by a TimeRangeWidget after a dropdown change; it hands the widget to its
 * listener's onTimeRangeChanged. Both modes do the same work. The mode only tells which dropdown
 * posted it: 0 for opening, 1 for closing.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.widget;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class TimeRangeNotifyRunnable implements Runnable {
    public final int mode;
    public final TimeRangeWidget widget;

    public TimeRangeNotifyRunnable(TimeRangeWidget timeRangeWidget, int mode) {
        this.mode = mode;
        this.widget = timeRangeWidget;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (mode) {
            case 0: {
                TimeRangeWidget timeRangeWidget = this.widget;
                LandingUtils.checkParameterNotNull(timeRangeWidget, "this$0");
                // The listener is read when the runnable runs, not when it is posted. If it is
                // null, the change is dropped.
                TimeRangeListener listener = timeRangeWidget.getListener();
                // Only a ScheduleCardWidget listener works here. The cast throws
                // ClassCastException for any other TimeRangeListener implementation.
                if (listener != null) {
                    ((ScheduleCardWidget) listener).onTimeRangeChanged(timeRangeWidget);
                }
                return;
            }
            default: {
                TimeRangeWidget timeRangeWidget = this.widget;
                LandingUtils.checkParameterNotNull(timeRangeWidget, "this$0");
                TimeRangeListener listener = timeRangeWidget.getListener();
                if (listener != null) {
                    ((ScheduleCardWidget) listener).onTimeRangeChanged(timeRangeWidget);
                }
                return;
            }
        }
    }
}
