/*
 * Reads install facts about the running app from the PackageManager: seconds since its first
 * install, and which package installed it. The installer lookup picks its API by SDK level through
 * BuildHelper and caches a found value in a field. Missing or failed lookups become the sentinel
 * strings, which callers compare against to tell them from real package names.
 */
package com.quanerex.android.devices_sdk.devices.features;

import android.content.Context;
import android.content.pm.InstallSourceInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.bugsnag.android.d;
import com.quanerex.android.devices_sdk.devices.helpers.BuildHelper;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class InstallInfoFeature {

    /**
     * Sentinels returned in place of a package name; other classes compare with them, so each must
     * stay distinct from any real installer name.
     */
    public static final String GET_INSTALLER_ERROR = "package-manager.error";
    public static final String MISSING_SOURCE_INFO = "package-manager.missing-source-info";
    public static final String NO_INSTALLER_PACKAGE = "package-manager.null-installer-package";
    public static final String NO_INITIATING_PACKAGE = "package-manager.null-initiating-package";

    private final transient Context context;
    private final BuildHelper buildHelper;
    /**
     * Cache for getInstallerPackageName. Once it is set, including to NO_INITIATING_PACKAGE or
     * NO_INSTALLER_PACKAGE, later calls return it without querying again.
     */
    private String installerPackageName;

    /**
     * Constructor for InstallInfoFeature
     *
     * @param context - InstallInfoFeature context
     */
    public InstallInfoFeature(final Context context,
                              final BuildHelper buildHelper) {
        this.context = context;
        this.buildHelper = buildHelper;
    }

    public Long getInstalledTime() {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            long installed = packageInfo.firstInstallTime;
            // Now minus first install time, truncated to seconds: for example, 1,000,900 ms minus
            // 400,000 ms gives 600 seconds.
            return TimeUnit.MILLISECONDS.toSeconds(Calendar.getInstance().getTimeInMillis() - installed);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            // A missing own package or any runtime failure yields null rather than a number.
            return null;
        }
    }

    /**
     * Method for getting the installer package name of the app.
     */
    public String getInstallerPackageName() {
        // Caso: El valor ya fue encontrado anteriormente.
        if (installerPackageName != null) {
            return installerPackageName;
        }

        InstallSourceInfo installSourceInfo;
        String packageName;

        try {
            packageName = context.getPackageName();
            PackageManager packageManager = context.getPackageManager();

            if (packageManager == null || packageName == null) {
                return null;
            }

            // SDK R and above read the initiating package from InstallSourceInfo; lower levels use
            // the older installer lookup.
            if (buildHelper.getVersionSDK() >= buildHelper.getVersionCodesR()) {
                // Android 11 or upper
                installSourceInfo = packageManager.getInstallSourceInfo(packageName);
                if (installSourceInfo == null) {
                    // This sentinel is returned but not cached, so the next call queries again;
                    // the error returns below are not cached either.
                    return MISSING_SOURCE_INFO;
                }

                installerPackageName = installSourceInfo.getInitiatingPackageName();

                if (installerPackageName == null) {
                    installerPackageName = NO_INITIATING_PACKAGE;
                }

            } else {
                // Below Android 11
                installerPackageName = packageManager.getInstallerPackageName(packageName);

                if (installerPackageName == null) {
                    installerPackageName = NO_INSTALLER_PACKAGE;
                }
            }

            return installerPackageName;

        } catch (PackageManager.NameNotFoundException | IllegalArgumentException e) {
            // Caso: No se pudo obtener el instalador.
            return GET_INSTALLER_ERROR;
        } catch (Exception e) {
            // Unexpected exceptions also go to d.t before the sentinel is returned; the expected
            // failures caught above skip that call.
            d.t("Couldn't get the installer of the app, ", e);
            return GET_INSTALLER_ERROR;
        }
    }
}
