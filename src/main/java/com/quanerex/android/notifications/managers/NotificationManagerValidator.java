/*
 * Decides whether an incoming notification may be shown and, when it may not, records why in its
 * extra tracking under "discard_reason". validate picks one of two check orders based on a remote
 * feature flag. The older order short-circuits through explicit branches. The newer order first
 * computes a single reason string, then applies the side effects. In both orders a schedule-cancel
 * notification also cancels its scheduled counterpart. Separately, isNotificationDismiss
 * intercepts DismissNotification payloads so that they are processed rather than shown.
 */
package com.quanerex.android.notifications.managers;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.quanerex.android.authentication.SessionManager2;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.notifications.NotificationsServiceLocator;
import com.quanerex.android.notifications.channels.MeliNotificationChannelMapping;
import com.quanerex.android.notifications.channels.NotificationChannelUtils;
import com.quanerex.android.notifications.types.AbstractNotification;
import com.quanerex.android.notifications.types.DismissNotification;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;
import com.quanerex.android.remote.configuration.keepnite.FlagProvider;

import java.util.ArrayList;

import unnamed.CameraOptionsHelper;

/**
 *
 * Helper class to validate notifications
 *
 */
public final class NotificationManagerValidator {

    /**
     * Used only on the older path. It passes only when both the text and the title resolved for
     * the context are non-empty.
     */
    private final boolean checkValidNotificationTextAndTitle(Context context, AbstractNotification meliNotif) {
        return (!TextUtils.isEmpty(meliNotif.getNotificationText(context)) && !TextUtils.isEmpty(meliNotif.getNotificationTitle(context)));
    }

    /**
     * Example: a notification for user "7" when logged out gives str "" and isLoggedIn false, so
     * it is rejected. It passes if the user "7" is logged in. A notification with no user id
     * passes for anyone.
     */
    private final boolean checkValidUser(AbstractNotification abstractNotification) {
        boolean isEmptyUser = TextUtils.isEmpty(abstractNotification.getUserId());
        boolean isLoggedIn = SessionManager2.isLoggedIn();
        String str = "";
        if (isLoggedIn) {
            str = SessionManager2.getUserId();
        }

        // && binds tighter than ||, so this reads as isEmptyUser || (isLoggedIn && ids match).
        return isEmptyUser || isLoggedIn && LandingUtils.equalsNullSafe(str, abstractNotification.getUserId());
    }

    /**
     * Checks run in order, and the first failing one names the reason; null means the notification
     * may be shown. Unlike isValidNotification, the payload and user checks come right after the
     * schedule cancel check here.
     */
    private final String getDiscardReason(Context context, AbstractNotification meliNotif, NotificationManagerCompat notificationManagerCompat) {
        return isNotificationCancelSchedule(meliNotif) ? "scheduled_cancelled" :
                (isInvalidPayload(context, meliNotif) ? "invalid_payload" :
                        (!checkValidUser(meliNotif) ? "invalid_user" :
                                (isSilentNotification(meliNotif) ? "silent_notification" :
                                        (!areNotificationsEnabled(notificationManagerCompat) ? "settings_disabled" :
                                                (!notificationChannelEnabled(context, meliNotif) ? "channel_disabled" :
                                                        (isNotificationControl(meliNotif) ? "control_notification" :
                                                                (!isShowEnabled$notifications_release(context, meliNotif) ||
                                                                    !shouldNotify(context, meliNotif) ?
                                                                    "show_disabled" : null)))))));
    }

    /**
     * Older order: schedule cancel, silent, system settings, show-enabled, channel, then payload,
     * user and control. A failing shouldNotify here is reported as "invalid_payload" rather than
     * "show_disabled".
     */
    private final boolean isValidNotification(Context context, AbstractNotification meliNotif, NotificationManagerCompat notificationManagerCompat, ScheduleNotificationManager scheduleNotificationManager) {
        String str = "show_disabled";
        if (isNotificationCancelSchedule(meliNotif)) {
            // The cancel runs before the reason is recorded, so the pending scheduled notification
            // is removed even though this one is discarded.
            cancelScheduledNotif(scheduleNotificationManager, context, meliNotif);
            addDiscardReason(meliNotif, "scheduled_cancelled");
            return false;
        } else if (isSilentNotification(meliNotif)) {
            addDiscardReason(meliNotif, "silent_notification");
            return false;
        } else if (!areNotificationsEnabled(notificationManagerCompat)) {
            addDiscardReason(meliNotif, "settings_disabled");
            return false;
        } else if (!isShowEnabled$notifications_release(context, meliNotif)) {
            addDiscardReason(meliNotif, str);
            return false;
        } else if (!notificationChannelEnabled(context, meliNotif)) {
            addDiscardReason(meliNotif, "channel_disabled");
            return false;
        } else {
            boolean z = true;
            // Text/title and shouldNotify are checked together, so either failure gives
            // "invalid_payload". Unlike isInvalidPayload, an empty notification type is not
            // checked here.
            if (!(checkValidNotificationTextAndTitle(context, meliNotif) && shouldNotify(context, meliNotif))) {
                z = false;
            }
            if (!z) {
                addDiscardReason(meliNotif, "invalid_payload");
                return false;
            } else if (!checkValidUser(meliNotif)) {
                addDiscardReason(meliNotif, "invalid_user");
                return false;
            } else if (isNotificationControl(meliNotif)) {
                addDiscardReason(meliNotif, "control_notification");
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Newer order: the reason is computed once by getDiscardReason, and the side effects follow
     * from it, so the checks themselves cause no changes.
     */
    private final boolean isValidNotificationNewImplementation(Context context, AbstractNotification meliNotif, NotificationManagerCompat notificationManagerCompat, ScheduleNotificationManager scheduleNotificationManager) {
        String discardReason = getDiscardReason(context, meliNotif, notificationManagerCompat);
        // An empty reason is treated the same as null, which means the notification is valid.
        boolean z = discardReason == null || discardReason.length() == 0;
        if (z) {
            return true;
        }
        // Only the schedule-cancel reason triggers a cancellation. Every other reason is just
        // recorded.
        if (LandingUtils.equalsNullSafe(discardReason, "scheduled_cancelled")) {
            cancelScheduledNotif(scheduleNotificationManager, context, meliNotif);
        }
        addDiscardReason(meliNotif, discardReason);
        return false;
    }

    /**
     * Returns false when no FlagProvider is set. The resolved value is tracked on every call, so
     * each validate call records one flag read.
     */
    public final boolean isDiscardNewOrderFeatureEnabled$notifications_release(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        FlagProvider flagProvider = FeatureFlags.flagProvider;
        boolean z = false;
        if (flagProvider != null) {
            z = flagProvider.isFlagEnabled(context, "enable-notifications-discard-new-order", false);
        }
        FeatureFlags.trackFlag("enable-notifications-discard-new-order", z);
        return z;
    }

    /**
     * Returns true for any DismissNotification, even when no manager is given, and false for every
     * other type. The tracking info is filled from the stored record with the source
     * "dismiss_notification" before the dismiss is processed.
     */
    public final boolean isNotificationDismiss(AbstractNotification abstractNotification, DismissNotificationManager dismissNotificationManager, NotificationManager notificationManager) {
        LandingUtils.checkParameterNotNull(abstractNotification, "meliNotif");
        LandingUtils.checkParameterNotNull(notificationManager, "notificationManager");
        if (!(abstractNotification instanceof DismissNotification)) {
            return false;
        }
        Bundle createBundle = CameraOptionsHelper.createBundle("source", "dismiss_notification");
        String createNotificationKey = dismissNotificationManager != null ? dismissNotificationManager.createNotificationKey(abstractNotification.getNotificationId()) : null;
        if (dismissNotificationManager != null) {
            dismissNotificationManager.setTrackAutoDismissInfo((DismissNotification) abstractNotification, createNotificationKey, createBundle);
        }
        DismissNotification dismissNotification = (DismissNotification) abstractNotification;
        // The AUTO_DISMISS event is posted only when doProcessDismiss reports true and a manager
        // exists to post through. doProcessDismiss is still called with a null manager.
        if (dismissNotification.doProcessDismiss(dismissNotificationManager) && dismissNotificationManager != null) {
            dismissNotificationManager.trackAutoDismissEvent(dismissNotification, notificationManager);
        }
        return true;
    }

    /**
     * The notification's sound id takes precedence over its channel type as the channel lookup
     * key. The channel type is used only when the sound is null.
     */
    public final boolean notificationChannelEnabled(Context context, AbstractNotification meliNotif) {
        LandingUtils.checkParameterNotNull(context, "context");
        LandingUtils.checkParameterNotNull(meliNotif, "meliNotif");
        NotificationChannelUtils notificationChannelUtils = NotificationChannelUtils.INSTANCE;
        ArrayList<MeliNotificationChannelMapping> channels = NotificationsServiceLocator.getNotificationManager().getConfiguration().getChannels();
        String soundId = meliNotif.getSound();
        if (soundId == null) {
            soundId = meliNotif.getChannelType();
        }
        return notificationChannelUtils.isNotificationChannelEnabled(context, channels, soundId);
    }

    public final boolean validate(Context context, AbstractNotification meliNotif, NotificationManagerCompat notificationManagerCompat, ScheduleNotificationManager scheduleNotificationManager) {
        LandingUtils.checkParameterNotNull(context, "context");
        LandingUtils.checkParameterNotNull(meliNotif, "meliNotif");
        LandingUtils.checkParameterNotNull(notificationManagerCompat, "notificationManagerCompat");
        LandingUtils.checkParameterNotNull(scheduleNotificationManager, "scheduleNotificationManager");
        // The flag is read on every call, so the order of checks and the reasons given can change
        // between notifications without a restart.
        return isDiscardNewOrderFeatureEnabled$notifications_release(context) ? isValidNotificationNewImplementation(context, meliNotif, notificationManagerCompat, scheduleNotificationManager) : isValidNotification(context, meliNotif, notificationManagerCompat, scheduleNotificationManager);
    }

    /**
     * Written once per failed validation, since each path returns right after recording a reason.
     */
    private final void addDiscardReason(AbstractNotification abstractNotification, String str) {
        abstractNotification.addExtraTrack("discard_reason", str);
    }

    private final void cancelScheduledNotif(ScheduleNotificationManager scheduleNotificationManager, Context context, AbstractNotification abstractNotification) {
        scheduleNotificationManager.cancelScheduledNotification(context, abstractNotification, null);
    }

    /**
     * Example: an empty or null notification type is always invalid. A non-silent notification
     * with a type but an empty title is invalid. A silent notification with any type skips the
     * text/title test and is instead caught later as "silent_notification".
     */
    private final boolean isInvalidPayload(Context context, AbstractNotification abstractNotification) {
        boolean z = true;
        CharSequence notificationType = abstractNotification.getNotificationType();
        if (notificationType != null && notificationType.length() != 0) {
            z = false;
        }
        return z || (!isSilentNotification(abstractNotification) && !isValidNotificationTextAndTitle(context, abstractNotification));
    }

    private final boolean isNotificationControl(AbstractNotification abstractNotification) {
        return abstractNotification.getIsControl();
    }

    private final boolean isSilentNotification(AbstractNotification abstractNotification) {
        return abstractNotification.isSilent();
    }

    private final boolean isValidNotificationTextAndTitle(Context context, AbstractNotification abstractNotification) {
        CharSequence notificationTitle = abstractNotification.getNotificationTitle(context);
        if (notificationTitle == null || notificationTitle.length() == 0) {
            return false;
        }
        CharSequence notificationText = abstractNotification.getNotificationText(context);
        return notificationText != null && notificationText.length() != 0;
    }

    public final boolean areNotificationsEnabled(NotificationManagerCompat notificationManagerCompat) {
        LandingUtils.checkParameterNotNull(notificationManagerCompat, "notificationManagerCompat");
        return notificationManagerCompat.areNotificationsEnabled();
    }

    /**
     * Matches only when the notification type equals "schedule_cancel" exactly. A null type does
     * not match.
     */
    public final boolean isNotificationCancelSchedule(AbstractNotification abstractNotification) {
        LandingUtils.checkParameterNotNull(abstractNotification, "meliNotif");
        return LandingUtils.equalsNullSafe("schedule_cancel", abstractNotification.getNotificationType());
    }

    public final boolean isShowEnabled$notifications_release(Context context, AbstractNotification abstractNotification) {
        LandingUtils.checkParameterNotNull(context, "context");
        LandingUtils.checkParameterNotNull(abstractNotification, "meliNotif");
        return abstractNotification.isShowEnabled(context);
    }

    public final boolean shouldNotify(Context context, AbstractNotification abstractNotification) {
        LandingUtils.checkParameterNotNull(context, "context");
        LandingUtils.checkParameterNotNull(abstractNotification, "meliNotif");
        return abstractNotification.shouldNotify(context);
    }
}
