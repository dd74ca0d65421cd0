package com.quanerex.notificationcenter;

import android.os.Bundle;

import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.melidata.TrackBuilder;

import java.util.Map;

/**
 * Tracks what the driver does in the notification center (open, action_open, swipe, shown) as a
 * melidata event under /notification_center/{action}: the notification's own track data, then the
 * values of the given bundle, and whether the event is a real-time one when that is switched on.
 */
public final class NotifCenterTracker {

    private NotifCenterTracker() {
    }

    public static void track(String action, Map track, Bundle data, Boolean realTimeEnabled, Boolean realTimeEvent) {
        TrackBuilder builder = Melidata2.trackEvent("/notification_center/" + action).withApplicationContext("notification_center");
        if (track != null) {
            for (Object entry : track.entrySet()) {
                Map.Entry<?, ?> value = (Map.Entry<?, ?>) entry;
                builder.withData(String.valueOf(value.getKey()), value.getValue());
            }
        }
        for (String key : data.keySet()) {
            builder.withData(key, data.get(key));
        }
        if (Boolean.TRUE.equals(realTimeEnabled) && realTimeEvent != null) {
            builder.withData("real_time_tracking_event", realTimeEvent);
        }
        builder.send();
    }
}
