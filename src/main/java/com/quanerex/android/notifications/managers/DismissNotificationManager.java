/*
 * Keeps one shared-preferences record per shown notification and uses those records to dismiss
 * tray notifications and to track auto-dismiss events. saveNotification writes a record under a
 * prefixed notification-id key, with the value news id, separator, track. Opening a notification
 * deletes its record. Clearing the tray cancels every app notification, then turns each remaining
 * prefixed record into a DismissNotification, posts an AUTO_DISMISS event for it and removes it.
 * Values in the older "--:" format are still parsed.
 */
package com.quanerex.android.notifications.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.quanerex.android.notifications.NotificationsServiceLocator;
import com.quanerex.android.notifications.commons.tracks.NotificationsTracker;
import com.quanerex.android.notifications.event.NotificationEvent;
import com.quanerex.android.notifications.types.AbstractNotification;
import com.quanerex.android.notifications.types.DismissNotification;

import java.util.Map;
import java.util.Set;

import unnamed.CameraOptionsHelper;

/**
 * Manager that takes care of notifications using shared preferences to get information about them
 * and also handle notifications in the tray (dismiss)
 */
public final class DismissNotificationManager {

    /**
     * A stored value is treated as the older format whenever it contains this sequence anywhere.
     * getSeparatorByInfo then splits on it instead of the current separator.
     */
    private static final String DEPRECATED_SEPARATOR = "--:";
    /**
     * createTrackingInformation and getSeparatorByInfo write this literal inline rather than using
     * the constant, so changing it means changing those places too.
     */
    public static final String TRACKING_INFO_SEPARATOR = "<separator>";
    /**
     * clearNotificationsTrackInfo matches keys by the same literal inline, using contains rather
     * than a prefix test.
     */
    private static final String NOTIF_DISMISS = "NOTIF_DISMISS_";

    private final Context context;
    private SharedPreferences preferences;

    private DismissNotificationManager(final Context context) {
        preferences = getSharedPreferences(context);
        this.context = context;
    }

    private Bundle addDismissReason(final String param) {
        Bundle bundle = CameraOptionsHelper.createBundle("dismiss_reason", param);
        return bundle;
    }

    /**
     * Reads a snapshot of all preference entries. Each key containing the dismiss prefix becomes a
     * DismissNotification that carries the caller's extra tracking arguments and posts an
     * AUTO_DISMISS event. The key is then removed through a single editor.
     */
    private void clearNotificationsTrackInfo(final Bundle extraArguments, final NotificationManager notificationManager) {
        boolean notificationDeleted = false;
        Map<String, ?> map = getSharedPreferences(context).getAll();
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        Set<String> set = map.keySet();

        for (String str : set) {
            DismissNotification dismissNotification;
            if (!TextUtils.isEmpty(str) && str.contains("NOTIF_DISMISS_")) {
                dismissNotification = new DismissNotification();
                // Tracking info is filled in only when the stored value has a non-empty track
                // part, but the event below is posted for every matching key either way.
                setTrackAutoDismissInfo(dismissNotification, str, extraArguments);
                trackAutoDismissEvent(dismissNotification, notificationManager);
                notificationDeleted = true;
                editor.remove(str);
            }
        }
        if (notificationDeleted) {
            // One apply commits all the removals together, and it is skipped when no key matched.
            editor.apply();
        }
    }

    /**
     * Example: news id "42" with track "abc" is stored as "42<separator>abc", which
     * getNotificationNewsId and getNotificationTracking split back into "42" and "abc".
     */
    private String createTrackingInformation(final AbstractNotification abstractNotification) {
        return abstractNotification.getNewsId() + "<separator>" + abstractNotification.getNotificationTrack();
    }

    /**
     * Returns the application's default shared preferences for the given context and fills the
     * preferences field on first use.
     */
    private SharedPreferences getSharedPreferences(final Context context) {
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    private void trackAndDeleteIfNotificationExists(final String str) {
        String notificationTrack = getSavedNotificationTrack(str);
        if (notificationTrack != null) {
            // A record already exists for the same notification id, so the older entry is tracked
            // as auto-dismissed with the reason "grouped" before it is replaced.
            NotificationsTracker.trackNotificationEvent("auto_dismiss", null, notificationTrack, addDismissReason("grouped"));
            deleteNotificationNewsId(str);
        }
    }

    /**
     * Wraps the caller's source label in a Bundle, which becomes the extra tracking parameters of
     * each AUTO_DISMISS event posted.
     */
    public void clearTrayNotifications(final String source) {
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        dismissNotifications(bundle);
    }

    public String createNotificationKey(final String str) {
        return CameraOptionsHelper.concatStrings(NOTIF_DISMISS, str);
    }

    /**
     * Called with the raw notification id, not a key, because the prefix is added here. An empty
     * id, or an id with no stored record, does nothing.
     */
    public void deleteNotificationNewsId(final String notificationId) {
        SharedPreferences preferences = getSharedPreferences(context);
        String key = createNotificationKey(notificationId);
        if (!TextUtils.isEmpty(notificationId) && preferences.contains(key)) {
            preferences.edit().remove(key).apply();
        }
    }

    /**
     * The tray entry is found by the String's hashCode(). For example, the id "abc" cancels tray
     * id "abc".hashCode(). An empty or null id does nothing.
     */
    public void dismissNotification(final String notificationId) {
        if (!TextUtils.isEmpty(notificationId)) {
            dismissNotification(notificationId.hashCode());
        }
    }

    /**
     * All tray notifications of the app are cancelled first, then every stored record is turned
     * into an AUTO_DISMISS event and deleted.
     */
    public void dismissNotifications(final Bundle extraArguments) {
        NotificationManager notificationManager = NotificationsServiceLocator.getNotificationManager();
        getNotificationManager(context).cancelAll();
        clearNotificationsTrackInfo(extraArguments, notificationManager);
    }

    public String getNotificationNewsId(final String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        // The regex split keeps the text before the first separator. A value with no separator
        // comes back whole as the news id.
        return str.split(getSeparatorByInfo(str))[0];
    }

    public String getNotificationTracking(final String str) {
        if (!TextUtils.isEmpty(str)) {
            String[] split = str.split(getSeparatorByInfo(str));
            // A value with no separator splits into a single element, so it has no tracking part
            // and null is returned.
            if (split.length > 1) {
                return split[1];
            }
        }
        return null;
    }

    /**
     * Returns null when nothing is stored for the id, because getNotificationNewsId returns null
     * for an empty or null value.
     */
    public String getSavedNotificationNewsId(final String notificationId) {
        if (TextUtils.isEmpty(notificationId)) {
            return null;
        }
        return getNotificationNewsId(getSharedPreferences(context).getString(createNotificationKey(notificationId), null));
    }

    /**
     * Unlike getSavedNotificationNewsId, this takes an already-prefixed preference key rather than
     * a raw notification id.
     */
    public String getSavedNotificationTrack(final String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        return getNotificationTracking(getSharedPreferences(context).getString(str, null));
    }

    public void saveNotification(final AbstractNotification abstractNotification) {
        // A record is written only when the notification has both a notification id and a news id,
        // so the key and both value parts are never empty.
        if (abstractNotification != null && !TextUtils.isEmpty(abstractNotification.getNotificationId()) && !TextUtils.isEmpty(abstractNotification.getNewsId())) {
            String createNotificationKey = createNotificationKey(abstractNotification.getNotificationId());
            // This must run before the put below. Otherwise the earlier record would be
            // overwritten without its "grouped" auto-dismiss event.
            trackAndDeleteIfNotificationExists(createNotificationKey);
            getSharedPreferences(context).edit().putString(createNotificationKey, createTrackingInformation(abstractNotification)).apply();
        }
    }

    public void setTrackAutoDismissInfo(final DismissNotification dismissNotification, final String str, final Bundle extraTrackingParameters) {
        String string = getSharedPreferences(context).getString(str, null);
        String notificationTracking = getNotificationTracking(string);
        String notificationNewsId = getNotificationNewsId(string);
        // The news id is copied only together with a non-empty track, so a value without a
        // tracking part leaves the DismissNotification unchanged.
        if (!TextUtils.isEmpty(notificationTracking)) {
            dismissNotification.setNewsId(notificationNewsId);
            dismissNotification.setNotificationTrack(notificationTracking);
            dismissNotification.setExtraTrackingParameters(extraTrackingParameters);
        }
    }

    /**
     * Removes a notification from the tray.
     *
     * @param notificationId the ID to remove the notification from the tray.
     */
    public void dismissNotification(final int notificationId) {
        getNotificationManager(context).cancel(notificationId);
    }

    private static android.app.NotificationManager getNotificationManager(final Context context) {
        return (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * According to the information of the notification, returns a {@link String} that represents the separator for {@code DismissNotification} shared preferences' data.
     *
     * @param str the data string with the key
     */
    private String getSeparatorByInfo(final String str) {
        // Example: "42--:abc" splits on "--:", while "42<separator>abc" splits on "<separator>".
        // Neither literal contains regex metacharacters, so String.split matches them as plain
        // text.
        return !str.contains(DEPRECATED_SEPARATOR) ? "<separator>" : DEPRECATED_SEPARATOR;
    }

    /**
     * Each call builds a new instance. The records themselves live in the default shared
     * preferences, so separate instances see the same data.
     */
    public static DismissNotificationManager with(final Context context) {
        return new DismissNotificationManager(context);
    }

    /**
     * Track {@link DismissNotification}
     */
    public void trackAutoDismissEvent(final DismissNotification dismissNotification, final NotificationManager notificationManager) {
        notificationManager.postEvent(new NotificationEvent(NotificationEvent.NotificationEventType.AUTO_DISMISS, dismissNotification));
    }
}
