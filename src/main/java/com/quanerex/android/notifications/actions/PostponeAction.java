/*
 * A notification action that hands the notification back to PostponeBroadcastReceiver later.
 * Tapping it schedules a wake-up alarm set the number of hours in the action map's delay key
 * ahead, then shows a confirmation toast. The button is built only when the delay is a non-empty
 * string of digits; otherwise getNotificationAction returns null.
 */
package com.quanerex.android.notifications.actions;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.tortadex.driver.R;
import com.quanerex.android.notifications.broadcastreceivers.PostponeBroadcastReceiver;
import com.quanerex.android.notifications.commons.utils.NotificationUtilsRefactoring;
import com.quanerex.android.notifications.types.AbstractNotification;

import java.util.Calendar;
import java.util.Map;

/**
 * This class represents the postpone action in notifications
 */
public class PostponeAction extends AbstractNotificationAction {

    private static final String DELAY_TIME = "delay";

    private final String time;

    public PostponeAction(Map<String, String> actionMap) {
        super(actionMap);
        this.time = actionMap.get(DELAY_TIME);
    }

    @Override
    public String toString() {
        return "PostponeAction{" +
                "time='" + time + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the base fields, matching the read order in the Parcel constructor.
        dest.writeString(this.time);
    }

    public PostponeAction(Parcel in) {
        super(in);
        this.time = in.readString();
    }

    public static final Creator<PostponeAction> CREATOR = new Creator<PostponeAction>() {
        @Override
        public PostponeAction createFromParcel(Parcel source) {
            return new PostponeAction(source);
        }

        @Override
        public PostponeAction[] newArray(int size) {
            return new PostponeAction[size];
        }
    };

    @Override
    public NotificationCompat.Action getNotificationAction(Context context, AbstractNotification notification) {

        NotificationCompat.Action action = null;

        if (shouldCreateNotificationAction(context)) {
            final PendingIntent contentIntent = PendingIntent
                    .getActivity(context, R.id.notif_actions_postpone_request_code,
                            createActionIntent(context, notification),
                            NotificationUtilsRefactoring.Companion.getPendingIntentFlags(true));

            action = new NotificationCompat.Action(getResIDForActionIcon(context), getLabel(), contentIntent);
        }

        return action;
    }

    @Override
    public int getResIDForActionIcon(Context context) {
        if (!TextUtils.isEmpty(getIcon())) {
            return super.getResIDForActionIcon(context);
        }

        // Fallback clock drawable, used when the action map names no icon.
        return R.drawable.notif_postpone_clock;
    }

    @Override
    public void onActionTap(Context context, AbstractNotification notification) {

        try {
            setAlarmManager(time, context, notification);
        } catch (NumberFormatException e) {
            return;
        }

        Toast.makeText(context, R.string.notif_action_postpone_feedback, Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean shouldCreateNotificationAction(Context context) {
        // The emptiness check comes first because isDigitsOnly accepts an empty string.
        return !TextUtils.isEmpty(time) && TextUtils.isDigitsOnly(time);
    }

    private void setAlarmManager(final String time, Context context, AbstractNotification notification) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, PostponeBroadcastReceiver.class);
        intent.putExtra("notification_instance", notification);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                NotificationUtilsRefactoring.Companion.getPendingIntentFlags(true));
        Calendar currentCalendar = Calendar.getInstance();
        int postponeIntegerTime = Integer.parseInt(time);
        // Calendar is lenient by default, so raising the 12-hour HOUR field past 11 rolls into the
        // next half-day or day; at 10:15 with delay 3, it becomes 13:15.
        currentCalendar.set(Calendar.HOUR, currentCalendar.get(Calendar.HOUR) + postponeIntegerTime);
        if (postponeIntegerTime != 0) {
            // RTC_WAKEUP fires at wall-clock time and wakes the device if it is asleep.
            alarmManager.set(AlarmManager.RTC_WAKEUP, currentCalendar.getTimeInMillis(), pendingIntent);
        } else {
            // A zero delay triggers one hour interval from now
            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_HOUR, pendingIntent);
        }

    }
}
