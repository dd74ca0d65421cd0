/*
 * Gathers a small hashed summary of which apps from a fixed list are installed, gated by a remote
 * feature flag. The constructor does all the work: it reads the flag, looks up each package,
 * hashes its label joined with its first install time, and counts the apps installed more than
 * seven days ago. When the flag is off, both results are null rather than empty, so callers can
 * tell a disabled check from one that found nothing.
 */
package com.quanerex.android.devices_sdk.devices;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.Nullable;

import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.devices_sdk.devices.helpers.Utils;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;
import com.quanerex.android.remote.configuration.keepnite.FlagProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public final class AppsData {

    private static final List<String> POPULAR_APPS = Arrays.asList("com.whatsapp", "com.facebook.katana", "com.facebook.orca", "com.instagram.android", "com.zhiliaoapp.musically");
    /**
     * 604800000 ms is 7 × 24 × 3600 × 1000, one week.
     */
    private static final Long SEVEN_DAYS_IN_MILLIS = 604800000L;
    private static final String POPULAR_APPS_FLAG = "device_installed_apps_enabled";

    /**
     * Stays 0, and the list stays empty, when the flag is on but no listed app is installed.
     */
    @Nullable
    private Integer smartCount = 0;

    @Nullable
    private List<String> smartHashes = new ArrayList<>();

    public AppsData(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        boolean flagEnabled = false;
        FlagProvider flagProvider = FeatureFlags.flagProvider;
        if (flagProvider != null) {
            // With no provider set, the flag stays false and the scan is skipped.
            flagEnabled = flagProvider.isFlagEnabled(context, "device_installed_apps_enabled", false);
        }
        // The flag value is tracked whether it is on or off.
        FeatureFlags.trackFlag("device_installed_apps_enabled", flagEnabled);

        if (!flagEnabled) {
            smartCount = null;
            smartHashes = null;
        } else {
            PackageManager manager = context.getPackageManager();
            for (String appId : AppsData.POPULAR_APPS) {
                // Null means the app is absent or the lookup failed; either way it is skipped.
                PackageInfo installedPackageInfo = getInstalledPackage(manager, appId);

                if (installedPackageInfo == null) {
                    continue;
                }

                String label = installedPackageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();
                long installTime = installedPackageInfo.firstInstallTime;
                // The install time is part of the hashed text, so the same app installed at
                // another time gives a different hash.
                String hashedApp = Utils.hashSha256(label + installTime);

                // Only apps with a non-empty hash are added and counted, so the count never
                // exceeds the list size.
                if (hashedApp != null && !hashedApp.isEmpty()) {
                    smartHashes.add(hashedApp);

                    Long sevenDaysAgo = Long.valueOf(new Date().getTime() - SEVEN_DAYS_IN_MILLIS);
                    // Counts only apps first installed more than seven days before now; an app
                    // installed yesterday is hashed but not counted.
                    if (sevenDaysAgo > installTime) {
                        smartCount++;
                    }
                }
            }
        }
    }

    /**
     * Returns null silently when the package is not installed. On any other runtime error it also
     * returns null, after reporting the error to the crash tracker.
     */
    public PackageInfo getInstalledPackage(PackageManager manager, String appId) {
        try {
            return manager.getPackageInfo(appId, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException nameNotFound) {
            //no op
        } catch (RuntimeException e) {
            CrashTracker.notifyException(new TrackableException("Package manager error while getting package info", e));
        }
        return null;
    }

    @Nullable
    public Integer getSmartCount() {
        return smartCount;
    }

    @Nullable
    public List<String> getSmartHashes() {
        return smartHashes;
    }
}
