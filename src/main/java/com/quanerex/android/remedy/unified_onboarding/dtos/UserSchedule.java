/*
 * Extends OUComponent with what a weekly schedule editor needs: titles and button labels, a list
 * of day Option entries, default open and close times, an all-day value, a time format, a cap on
 * time periods, error messages and the schedules already selected. The class only moves this data
 * through a Parcel and prints it. The superclass part goes first, then the strings, the days list
 * and the int in a fixed order, with the two nested Parcelable objects last. writeToParcel and the
 * Parcel constructor both follow this order, which differs from the order the fields are declared
 * in.
 */
package com.quanerex.android.remedy.unified_onboarding.dtos;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.remedy.unified_onboarding.dtos.schedule.ScheduleErrorMessages;
import com.quanerex.android.remedy.unified_onboarding.dtos.schedule.ScheduleSelected;

import java.util.List;

@Model
public class UserSchedule extends OUComponent {

    public final String daysTitle;

    public final String holidayTitle;

    public final List<Option> days;

    public final String openTitle;

    public final String closeTitle;

    public final String defaultOpen;

    public final String defaultClose;

    public final String deleteTimeButtonImage;

    public final String addTimeButton;

    public final ScheduleErrorMessages errorMessages;

    public final ScheduleSelected selectedSchedules;

    public final String deleteButton;

    public final String deleteHolidayButton;

    public final String openAllDayTitle;

    public final String saveButtonTitle;

    public final String cancelButtonTitle;

    public final String addHolidayButton;

    public final String addDayButton;

    public final String openAllDayValue;

    public final String timeFormat;

    public final int maxTimePeriods;

    /**
     * Reads in writeToParcel's order, not declaration order: errorMessages and selectedSchedules
     * are declared in the middle but read last, after maxTimePeriods.
     */
    public UserSchedule(final Parcel in) {
        // Reads the inherited fields first, because writeToParcel writes them first.
        super(in);
        daysTitle = in.readString();
        holidayTitle = in.readString();
        // Day options are rebuilt through Option.CREATOR, and a list written as null comes back
        // null.
        days = in.createTypedArrayList(Option.CREATOR);
        openTitle = in.readString();
        closeTitle = in.readString();
        defaultOpen = in.readString();
        defaultClose = in.readString();
        deleteTimeButtonImage = in.readString();
        addTimeButton = in.readString();
        // deleteButton is read right after addTimeButton, because the two nested objects declared
        // between them travel at the end.
        deleteButton = in.readString();
        deleteHolidayButton = in.readString();
        openAllDayTitle = in.readString();
        saveButtonTitle = in.readString();
        cancelButtonTitle = in.readString();
        addHolidayButton = in.readString();
        addDayButton = in.readString();
        openAllDayValue = in.readString();
        timeFormat = in.readString();
        maxTimePeriods = in.readInt();
        // Each nested object needs its own class loader so readParcelable can find its class;
        // either may be null if null was written.
        errorMessages = in.readParcelable(ScheduleErrorMessages.class.getClassLoader());
        selectedSchedules = in.readParcelable(ScheduleSelected.class.getClassLoader());
    }

    @Override
    public String toString() {
        // Prints the inherited id, type, track id and validations before this class's values,
        // using snake_case labels.
        final StringBuilder sb = new StringBuilder("UserSchedule {");
        sb.append("id='").append(id).append('\'');
        sb.append(", type='").append(type).append('\'');
        sb.append(", track_id='").append(trackId).append('\'');
        sb.append(", validator='").append(validations).append('\'');
        sb.append(", days_title='").append(daysTitle).append('\'');
        sb.append(", holiday_title='").append(holidayTitle).append('\'');
        sb.append(", days='").append(days).append('\'');
        sb.append(", open_title='").append(openTitle).append('\'');
        sb.append(", close_title='").append(closeTitle).append('\'');
        sb.append(", default_open='").append(defaultOpen).append('\'');
        sb.append(", default_close='").append(defaultClose).append('\'');
        sb.append(", delete_time_button_image='").append(deleteTimeButtonImage).append('\'');
        sb.append(", add_time_button='").append(addTimeButton).append('\'');
        sb.append(", delete_button='").append(deleteButton).append('\'');
        sb.append(", delete_holiday_button='").append(deleteHolidayButton).append('\'');
        sb.append(", open_all_day_title='").append(openAllDayTitle).append('\'');
        sb.append(", save_button_title='").append(saveButtonTitle).append('\'');
        sb.append(", cancel_button_title='").append(cancelButtonTitle).append('\'');
        sb.append(", add_holiday_button='").append(addHolidayButton).append('\'');
        sb.append(", add_day_button='").append(addDayButton).append('\'');
        sb.append(", open_all_day_value='").append(openAllDayValue).append('\'');
        sb.append(", time_format='").append(timeFormat).append('\'');
        sb.append(", max_time_periods='").append(maxTimePeriods).append('\'');
        sb.append(", error_message='").append(errorMessages).append('\'');
        sb.append(", selected_schedules='").append(selectedSchedules).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        // This call must run before any field of this class is written so that super(in) in the
        // Parcel constructor reads the right bytes.
        super.writeToParcel(dest, flags);
        dest.writeString(daysTitle);
        dest.writeString(holidayTitle);
        dest.writeTypedList(days);
        dest.writeString(openTitle);
        dest.writeString(closeTitle);
        dest.writeString(defaultOpen);
        dest.writeString(defaultClose);
        dest.writeString(deleteTimeButtonImage);
        dest.writeString(addTimeButton);
        dest.writeString(deleteButton);
        dest.writeString(deleteHolidayButton);
        dest.writeString(openAllDayTitle);
        dest.writeString(saveButtonTitle);
        dest.writeString(cancelButtonTitle);
        dest.writeString(addHolidayButton);
        dest.writeString(addDayButton);
        dest.writeString(openAllDayValue);
        dest.writeString(timeFormat);
        // maxTimePeriods is the only int and sits between the strings and the nested objects;
        // moving it on one side only would shift every later read.
        dest.writeInt(maxTimePeriods);
        // Each nested object is written with its class name, which the reader resolves through the
        // class loader it passes.
        dest.writeParcelable(errorMessages, flags);
        dest.writeParcelable(selectedSchedules, flags);
    }

    public static final Parcelable.Creator<UserSchedule> CREATOR = new Parcelable.Creator<UserSchedule>() {
        @Override
        public UserSchedule createFromParcel(final Parcel in) {
            return new UserSchedule(in);
        }

        @Override
        public UserSchedule[] newArray(final int size) {
            return new UserSchedule[size];
        }
    };
}
