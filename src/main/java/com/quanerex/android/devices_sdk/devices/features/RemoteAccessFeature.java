package com.quanerex.android.devices_sdk.devices.features;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.facebook.appevents.integrity.a;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Adding a package id to this list is enough to include it in the install check.
 */
public final class RemoteAccessFeature {

    /**
     * List of packages identifying remote access apps
     */
    private final List<String> remoteAccessPackages = a.v(new String[]{
            // TeamViewer
            "com.teamviewer.teamviewer.market.mobile",
            "com.teamviewer.quicksupport.market",

            // AnyDesk
            "com.anydesk.anydeskandroid",

            // AirDroid
            "com.sand.airdroid",

            // Samsung
            "com.samsung.android.galaxycontinuity",

            // Apowersoft
            "com.apowersoft.mirror",

            // Google
            "com.google.chromeremotedesktop",

            // RealVNC
            "com.realvnc.viewer.android",

            // Microsoft
            "com.microsoft.rdc.androidx",

            // Vysor
            "com.koushikdutta.vysor"});

    /**
     * Returns the number of seconds elapsed since last installation of any remote access app (such as TeamViewer)
     * Returns null if no app was detected
     *
     * @param ctx Application context
     */
    public final Long secondsSinceRemoteAccessAppInstall(Context ctx) {
        LandingUtils.checkParameterNotNull(ctx, "ctx");
        final PackageManager pm = ctx.getPackageManager();
        // Stays null until at least one listed package is found installed.
        Long maxInstallTime = null;

        for (String packageId : remoteAccessPackages) {
            try {
                PackageInfo packageInfo = pm.getPackageInfo(packageId, 0);
                if (packageInfo == null) {
                    continue;
                }
                long installTime = packageInfo.firstInstallTime;
                // Keeps the latest firstInstallTime; the 0 seed only applies to the first found
                // package. For example, installs at 1000 and 4000 keep 4000.
                maxInstallTime = Math.max(maxInstallTime != null ? maxInstallTime : 0L, installTime);
            } catch (PackageManager.NameNotFoundException ignored) {
                // app package is not installed
            }
        }

        // Null only when no listed package is installed; otherwise it is now minus the latest
        // install, truncated to seconds.
        return maxInstallTime == null ? null : TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - maxInstallTime);
    }
}
