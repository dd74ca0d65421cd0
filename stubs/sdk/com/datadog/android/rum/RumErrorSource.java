/* Stand-in for the Datadog SDK's RUM error sources (dd-sdk-android is not served by the registry): where an error came from. */
package com.datadog.android.rum;

public enum RumErrorSource {
    NETWORK, SOURCE, CONSOLE, LOGGER, AGENT, WEBVIEW
}
