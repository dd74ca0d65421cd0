package com.quanerex.android.notifications.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.notifications.event.NotificationEvent;

import kotlin.NoWhenBranchMatchedException;
import kotlin.text.StringsKt;

/**
 * Utility Class for notifications package
 */
public final class ExtensionsKt {

    /**
     * Build an android.resource Uri for a raw resource
     *
     * @param context   context to access resources
     * @param sound     the name of the raw resource
     * @return the resource Uri, or null if the name is blank or no such resource exists
     */
    public static final Uri getResourceUri(Context context, String sound) {
        LandingUtils.checkParameterNotNull(context, "<this>");
        boolean isSoundValid = sound != null && !StringsKt.isBlank(sound);
        if (!isSoundValid) {
            return null;
        }

        // getIdentifier returns 0 when no raw resource has this name, hence the guard below.
        final int soundResId = context.getResources().getIdentifier(sound, "raw", context.getPackageName());

        if (soundResId <= 0) {
            return null;
        }

        return new Uri.Builder()
                .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(context.getPackageName())
                .path(String.valueOf(soundResId))
                .build();
    }

    /**
     * Map internal event types to their string values
     *
     * @param event the NotificationEvent type
     * @return the string value for the given event
     */
    public static final String getValue(NotificationEvent.NotificationEventType event) {
        LandingUtils.checkParameterNotNull(event, "<this>");

        // Each event type maps to one fixed string. A constant added to the enum without a case
        // here reaches default and throws.
        switch (event) {
            case ARRIVE:
                return "arrived";
            case OPEN:
                return "open";
            case DISMISS:
                return "dismiss";
            case DISCARD:
                return "discarded";
            case AUTO_DISMISS:
                return "auto_dismiss";
            case SHOWN:
                return "shown";
            case OPEN_ACTION:
                return "action_open";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
