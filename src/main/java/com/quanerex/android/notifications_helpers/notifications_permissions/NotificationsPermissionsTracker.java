package com.quanerex.android.notifications_helpers.notifications_permissions;

import com.quanerex.android.melidata.Melidata2;

/**
 * Tracks the notification permission prompts (the notifications helpers' case of the merged
 * tracking helpers): a prompt of a type (banner, modal) shown in a context, and what the user
 * answered (accept, deny) in which flow (default: asked in place; recover: the app's settings).
 */
public final class NotificationsPermissionsTracker {

    private NotificationsPermissionsTracker() {
    }

    public static void trackShow(String type, String context, String flow) {
        Melidata2.trackEvent("/notifications_helpers/permissions/" + type + "/show")
                .withData("context", context).withData("flow", flow).send();
    }

    public static void trackAction(String type, String context, String action, String flow) {
        Melidata2.trackEvent("/notifications_helpers/permissions/" + type + "/" + action)
                .withData("context", context).withData("flow", flow).send();
    }
}
