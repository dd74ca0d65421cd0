/*
 * Decides whether arrival acknowledgements are on. It reads a remote flag through the optional
 * global provider and reports each result to flag tracking.
 */
package com.quanerex.android.notifications.services;

import static com.quanerex.android.notifications.misc.NotificationConstants.ACK_NOTIFICATIONS;

import android.content.Context;

import com.quanerex.android.remote.configuration.keepnite.FlagProvider;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;

public class AckNotificationFeature {

    private final Context context;

    public AckNotificationFeature(final Context context) {
        this.context = context;
    }

    public boolean isActive() {
        final FlagProvider provider = FeatureFlags.flagProvider;
        // enabled by default when no flag provider is set
        boolean enabled = true;
        if (provider != null) {
            // Passes true as the fallback, so a provider with no value for the flag keeps the
            // feature on.
            enabled = provider.isFlagEnabled(context, ACK_NOTIFICATIONS, true);
        }
        // Tracked on every call, including the default used when no provider is set.
        FeatureFlags.trackFlag(ACK_NOTIFICATIONS, enabled);
        return enabled;
    }
}
