/* Stand-in for the Datadog SDK's RUM feature (dd-sdk-android is not served by the registry): enabling it keeps the configuration and starts
   a session, which the configuration's session listener hears about. */
package com.datadog.android.rum;

import java.util.UUID;

public final class Rum {
    private static RumConfiguration configuration;

    private Rum() {
    }

    public static void enable(RumConfiguration rumConfiguration) {
        synchronized (Rum.class) {
            configuration = rumConfiguration;
        }
        if (rumConfiguration.sessionListener != null) {
            rumConfiguration.sessionListener.onSessionStarted(UUID.randomUUID().toString(), false);
        }
    }

    public static synchronized RumConfiguration getConfiguration() {
        return configuration;
    }
}
