package com.bugsnag.android;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the Bugsnag SDK's configuration: holds what the project sets on it.
 */
public class Configuration {

    private final String apiKey;
    private boolean autoTrackSessions = true;
    private ErrorTypes enabledErrorTypes = new ErrorTypes();
    private final List<Object> plugins = new ArrayList<>();
    final List<OnErrorCallback> onErrorCallbacks = new ArrayList<>();
    final Map<String, Map<String, Object>> metadata = new HashMap<>();
    String userId;
    private Set<String> enabledReleaseStages;
    private String releaseStage;
    private Set<String> projectPackages = new HashSet<>();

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

    public void setUser(String id, String email, String name) {
        this.userId = id;
    }

    public void addMetadata(String section, Map<String, ?> values) {
        Map<String, Object> existing = metadata.get(section);
        if (existing == null) {
            existing = new HashMap<>();
            metadata.put(section, existing);
        }
        existing.putAll(values);
    }

    public void setEnabledReleaseStages(Set<String> enabledReleaseStages) {
        this.enabledReleaseStages = enabledReleaseStages;
    }

    public void setReleaseStage(String releaseStage) {
        this.releaseStage = releaseStage;
    }

    /** True unless enabled stages are set and the release stage is not one of them. */
    boolean shouldNotify() {
        return enabledReleaseStages == null || enabledReleaseStages.contains(releaseStage);
    }

    public void setProjectPackages(Set<String> projectPackages) {
        this.projectPackages = projectPackages;
    }

    public Set<String> getProjectPackages() {
        return projectPackages;
    }

    public void addOnError(OnErrorCallback onError) {
        onErrorCallbacks.add(onError);
    }
}
