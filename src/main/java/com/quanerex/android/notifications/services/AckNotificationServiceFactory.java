/*
 * Creates a new AckNotificationService on every create call by delegating to
 * AckNotificationService.with.
 */
package com.quanerex.android.notifications.services;

import android.content.Context;

public final class AckNotificationServiceFactory {

    public final AckNotificationService create(final Context context) {
        AckNotificationService instance = AckNotificationService.with(context);
        return instance;
    }
}
