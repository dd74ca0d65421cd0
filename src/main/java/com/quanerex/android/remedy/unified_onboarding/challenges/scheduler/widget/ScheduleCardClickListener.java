/*
 * Click listener for a ScheduleCardWidget that reports the card model's id to the widget's
 * delegate. Mode 0 reports a selection and any other mode reports a deselection. The mode is fixed
 * when the listener is built.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.widget;

import android.view.View;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class ScheduleCardClickListener implements View.OnClickListener {
    public final int mode;
    public final ScheduleCardWidget widget;

    public ScheduleCardClickListener(ScheduleCardWidget scheduleCardWidget, int mode) {
        this.mode = mode;
        this.widget = scheduleCardWidget;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                ScheduleCardWidget scheduleCardWidget = this.widget;
                com.facebook.cache.common.d companion = ScheduleCardWidget.defaultDelegate;
                // Fails on a null widget before the delegate is touched.
                LandingUtils.checkParameterNotNull(scheduleCardWidget, "this$0");
                // Reads the id from the widget's model at click time, so if the model is replaced
                // after the listener is attached, the new model's id is reported.
                scheduleCardWidget.delegate.onDaySelected(scheduleCardWidget.model.getId());
                return;
            }
            default: {
                ScheduleCardWidget scheduleCardWidget = this.widget;
                com.facebook.cache.common.d companion = ScheduleCardWidget.defaultDelegate;
                LandingUtils.checkParameterNotNull(scheduleCardWidget, "this$0");
                scheduleCardWidget.delegate.onDayDeselected(scheduleCardWidget.model.getId());
                return;
            }
        }
    }
}
