package com.bugsnag.android;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Bugsnag SDK's configuration: holds what the project sets on it.
 */
public class Configuration {

    private final String apiKey;
    private boolean autoTrackSessions = true;
    private ErrorTypes enabledErrorTypes = new ErrorTypes();
    private final List<Object> plugins = new ArrayList<>();

    public Configuration(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setAutoTrackSessions(boolean autoTrackSessions) {
        this.autoTrackSessions = autoTrackSessions;
    }

    public boolean getAutoTrackSessions() {
        return autoTrackSessions;
    }

    public void setEnabledErrorTypes(ErrorTypes enabledErrorTypes) {
        this.enabledErrorTypes = enabledErrorTypes;
    }

    public ErrorTypes getEnabledErrorTypes() {
        return enabledErrorTypes;
    }

    public void addPlugin(Object plugin) {
        plugins.add(plugin);
    }
}
