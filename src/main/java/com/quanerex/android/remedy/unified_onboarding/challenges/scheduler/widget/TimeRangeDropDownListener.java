/*
 * Handles a pick from one of a time range's dropdowns: the opening dropdown in mode 0, the closing
 * dropdown in any other mode. Each pick builds a new TimeRangeModel copy carrying the chosen time
 * and stores it on the widget. It then refreshes the widget's dropdowns and posts a
 * TimeRangeNotifyRunnable, which reports the change to the listener after this callback returns.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.widget;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.model.TimeModel;
import com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.model.TimeModelParser;
import com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.model.TimeRangeModel;

public final class TimeRangeDropDownListener implements com.quanerex.android.andesui.dropdown.utils.DropdownDelegate {
    public final int mode;
    public final TimeRangeWidget widget;

    public TimeRangeDropDownListener(TimeRangeWidget timeRangeWidget, int mode) {
        this.mode = mode;
        this.widget = timeRangeWidget;
    }

    @Override
    public final void onItemSelected(com.quanerex.android.andesui.list.utils.DropdownView andesDropDown, int position) {
        switch (mode) {
            case 0: {
                LandingUtils.checkParameterNotNull(andesDropDown, "andesDropDown");
                TimeRangeWidget timeRangeWidget = this.widget;
                TimeRangeModel model;
                // Position 0 of the opening dropdown marks the range as all day. It keeps the
                // current opening and closing times and parses no text.
                if (position == 0) {
                    model = timeRangeWidget.model.copy(timeRangeWidget.model.getId(), timeRangeWidget.model.getOpening(), timeRangeWidget.model.getClosing(), true);
                } else {
                    TimeModelParser timeModelParser = TimeModel.parser;
                    // The option's text is parsed as hour:minute. Text that does not yield exactly
                    // two numbers becomes the zero time.
                    com.quanerex.android.andesui.dropdown.AndesDropDownOption dropdownItem = TimeRangeWidget.openingDropdownOf(timeRangeWidget).getItems().get(position);
                    // Picking a real opening time clears the all-day flag.
                    model = this.widget.model.copy(this.widget.model.getId(), timeModelParser.parseTime(dropdownItem.text), this.widget.model.getClosing(), false);
                }
                // The model is replaced before refreshDropdowns, so the refresh works from the new
                // times.
                timeRangeWidget.model = model;
                this.widget.refreshDropdowns();
                TimeRangeWidget timeRangeWidget2 = this.widget;
                // Posted, not called directly, so the listener runs on a later pass of the message
                // queue, once this selection callback has finished.
                timeRangeWidget2.post(new TimeRangeNotifyRunnable(timeRangeWidget2, 0));
                return;
            }
            default: {
                LandingUtils.checkParameterNotNull(andesDropDown, "andesDropDown");
                TimeRangeWidget timeRangeWidget = this.widget;
                TimeModelParser timeModelParser = TimeModel.parser;
                com.quanerex.android.andesui.dropdown.AndesDropDownOption dropdownItem = TimeRangeWidget.closingDropdownOf(timeRangeWidget).getItems().get(position);
                // A closing pick keeps the current all-day flag. Unlike an opening pick, position
                // 0 is parsed like any other item.
                timeRangeWidget.model = timeRangeWidget.model.copy(timeRangeWidget.model.getId(), timeRangeWidget.model.getOpening(), timeModelParser.parseTime(dropdownItem.text), timeRangeWidget.model.isAllDay());
                this.widget.refreshDropdowns();
                TimeRangeWidget timeRangeWidget2 = this.widget;
                timeRangeWidget2.post(new TimeRangeNotifyRunnable(timeRangeWidget2, 1));
                return;
            }
        }
    }
}
