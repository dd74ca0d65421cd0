/*
 * Holds the crash-tracking settings and turns them into a Bugsnag Configuration. The project
 * identifier is fixed by either constructor. The other flags are public and are read by
 * buildConfiguration at the moment it is called. The OkHttp plugin is shared by every
 * Configuration built in the process.
 */
package com.quanerex.android.commons.crashtracking;

import androidx.annotation.NonNull;

import com.bugsnag.android.Configuration;
import com.bugsnag.android.ErrorTypes;
import com.bugsnag.android.okhttp.BugsnagOkHttpPlugin;

import java.util.List;

/**
 * Configuration for crash tracking.
 */
public final class CrashTrackConfig {

    /**
     * Guards the lazy creation of sharedPlugin, so concurrent builds get the same instance.
     */
    private static final Object PLUGIN_LOCK = new Object();
    private static BugsnagOkHttpPlugin sharedPlugin;

    public final String projectIdentifier;
    public boolean okHttpEnabled;
    public boolean anrsEnabled = false;
    public boolean autoTrackSessions = false;
    public boolean enabled = true;
    public List<String> packagePrefixes;

    /**
     * Copies every field. packagePrefixes is copied by reference, so both configs share one list
     * object.
     */
    public CrashTrackConfig(@NonNull final CrashTrackConfig config) {
        enabled = config.enabled;
        anrsEnabled = config.anrsEnabled;
        autoTrackSessions = config.autoTrackSessions;
        projectIdentifier = config.projectIdentifier;
        packagePrefixes = config.packagePrefixes;
        okHttpEnabled = config.okHttpEnabled;
    }


    public CrashTrackConfig(@NonNull String projectIdentifier,
                     @NonNull List<String> packagePrefixes
    ) {
        // The identifier must be non-empty; an empty one throws IllegalArgumentException.
        if (projectIdentifier.isEmpty()) {
            throw new IllegalArgumentException("projectIdentifier can't be null");
        }
        this.projectIdentifier = projectIdentifier;
        this.packagePrefixes = packagePrefixes;
    }

    /**
     * Create a new {@link Configuration} instance from the configuration provided.
     */
    public Configuration buildConfiguration() {
        Configuration conf = new Configuration(this.projectIdentifier);
        conf.setAutoTrackSessions(this.autoTrackSessions);
        // NDK crash capture is always off, while ANR capture follows anrsEnabled and session
        // tracking follows autoTrackSessions.
        ErrorTypes types = new ErrorTypes();
        types.setAnrs(anrsEnabled);
        types.setNdkCrashes(false);
        conf.setEnabledErrorTypes(types);
        types.setUnhandledExceptions(true);
        types.setUnhandledRejections(true);
        if (okHttpEnabled) {
            // shared plugin instance, created on first use
            BugsnagOkHttpPlugin plugin;
            synchronized (PLUGIN_LOCK) {
                plugin = sharedPlugin;
                if (plugin == null) {
                    plugin = new BugsnagOkHttpPlugin();
                    sharedPlugin = plugin;
                }
            }
            // The plugin is added only when okHttpEnabled is set at build time.
            conf.addPlugin(plugin);
        }
        return conf;
    }
}
