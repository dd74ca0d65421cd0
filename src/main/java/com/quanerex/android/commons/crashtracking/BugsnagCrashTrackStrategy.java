/*
 * Forwards crash-tracking calls to the Bugsnag SDK's static API. start must run first, because it
 * stores the config that every other method reads. Each call becomes a no-op when that config's
 * enabled flag is false. Reports that carry metadata go through MetadataErrorCallback, which
 * copies the given entries onto the event.
 */
package com.quanerex.android.commons.crashtracking;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bugsnag.android.Bugsnag;

import java.util.Map;

/**
 * This strategy enables usage of Bugsnag SDK for Crash Tracking
 */
public final class BugsnagCrashTrackStrategy implements CrashTrackStrategy {

    /**
     * This field is null until start is called. The other methods dereference it, so calling any
     * of them earlier throws NullPointerException.
     */
    public CrashTrackConfig config;

    @Override
    public void start(@NonNull final Context context, @NonNull final CrashTrackConfig config) {
        this.config = config;
        if (config.enabled) {
            // If the native libraries fail to link on the first start, ReLinker loads the NDK and
            // ANR plugin libraries and start is retried once. An error from the retry is not
            // caught and reaches the caller.
            try {
                Bugsnag.start(context, config.buildConfiguration());
            } catch (UnsatisfiedLinkError ex) {
                com.getkeepsafe.relinker.ReLinker.loadLibrary(context, "bugsnag-ndk"); // execute relinker
                com.getkeepsafe.relinker.ReLinker.loadLibrary(context, "bugsnag-plugin-android-anr");
                Bugsnag.start(context, config.buildConfiguration());
            }
        }
    }

    @Override
    public void setContext(@NonNull final String context) {
        if (config.enabled) {
            Bugsnag.setContext(context);
        }
    }

    @Override
    public void setUser(@Nullable final String userId) {
        if (config.enabled) {
            // Only the user id is set; email and name are passed as null.
            Bugsnag.setUser(userId, null, null);
        }
    }

    @Override
    public void leaveBreadcrumb(@NonNull final String breadcrumb) {
        if (config.enabled) {
            Bugsnag.leaveBreadcrumb(breadcrumb);
        }
    }

    @Override
    public void notifyException(@NonNull final TrackableException e) {
        if (config.enabled) {
            Bugsnag.notify(e);
        }
    }

    @Override
    public void notifyWithMetadata(
        @NonNull final String key,
        @NonNull final String value,
        @NonNull final TrackableException e
    ) {
        if (config.enabled) {
            // The map returned by i.w for key and value is handed to MetadataErrorCallback, which
            // writes it onto the event under the EXTRA section.
            Bugsnag.notify(e, new MetadataErrorCallback(androidx.camera.core.processing.i.w(key, value)));
        }
    }

    @Override
    public void notifyWithExtras(
        @NonNull final Map<String, Object> extras,
        @NonNull final TrackableException e
    ) {
        if (config.enabled) {
            // The extras map is held by the callback and read only when Bugsnag invokes it for
            // this event.
            Bugsnag.notify(e, new MetadataErrorCallback(extras));
        }
    }

    @Override
    public void addMetadata(
        @NonNull final String section,
        @NonNull final String key,
        @Nullable final String value
    ) {
        if (config.enabled) {
            Bugsnag.addMetadata(section, key, value);
        }
    }

    @Override
    public void clearMetadata(@NonNull final String section) {
        if (config.enabled) {
            Bugsnag.clearMetadata(section);
        }
    }
}
