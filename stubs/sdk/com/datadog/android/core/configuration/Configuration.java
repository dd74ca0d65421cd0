/* Stand-in for the Datadog SDK's core configuration (dd-sdk-android is not served by the registry): the client token, environment,
   variant and crash-report switch the app builds it with. */
package com.datadog.android.core.configuration;

public final class Configuration {
    public final String clientToken;
    public final String env;
    public final String variant;
    public final boolean crashReportsEnabled;

    Configuration(String clientToken, String env, String variant, boolean crashReportsEnabled) {
        this.clientToken = clientToken;
        this.env = env;
        this.variant = variant;
        this.crashReportsEnabled = crashReportsEnabled;
    }

    public static final class Builder {
        private final String clientToken;
        private final String env;
        private final String variant;
        private boolean crashReportsEnabled = true;

        public Builder(String clientToken, String env, String variant) {
            this.clientToken = clientToken;
            this.env = env;
            this.variant = variant;
        }

        public Builder setCrashReportsEnabled(boolean enabled) {
            this.crashReportsEnabled = enabled;
            return this;
        }

        public Configuration build() {
            return new Configuration(clientToken, env, variant, crashReportsEnabled);
        }
    }
}
