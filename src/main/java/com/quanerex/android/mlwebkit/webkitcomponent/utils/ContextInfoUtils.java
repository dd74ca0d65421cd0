/*
 * Builds small JSON strings describing the device, the OS and the host app, each with an id plus a
 * name or version. getAppInfo combines getAppLabel and getVersionName, which both return unknown
 * instead of failing. Errors go to crash tracking, and the JSON built so far is still returned.
 */
package com.quanerex.android.mlwebkit.webkitcomponent.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;

import org.json.JSONException;
import org.json.JSONObject;

public final class ContextInfoUtils {

    /**
     * Gets the device information.
     *
     * @return The device information in json format.
     */
    public static String getDeviceInfo() {
        // If a put fails, the partial object is still returned, for example {} when the first put
        // throws.
        JSONObject json = new JSONObject();
        try {
            json.put("id", Build.ID);
            json.put("name", Build.MODEL);
        } catch (JSONException ex) {
            CrashTracker.notifyException(new TrackableException("Exception while obtaining the device info", ex));
        }
        return json.toString();
    }

    /**
     * Gets the OS information.
     *
     * @return The OS information in json format.
     */
    public static String getOsInfo() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", "android");
            json.put("version", Build.VERSION.RELEASE);
        } catch (JSONException ex) {
            CrashTracker.notifyException(new TrackableException("Exception while obtaining the OS_KEY info", ex));
        }
        return json.toString();
    }

    /**
     * Gets the application information.
     *
     * @return The application information in json format.
     */
    public static String getAppInfo(final Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put("id", getAppLabel(context));
            json.put("version", getVersionName(context));
        } catch (JSONException ex) {
            CrashTracker.notifyException(new TrackableException("Exception while obtaining the application info", ex));
        }
        return json.toString();
    }

    /**
     * Looks up the app's own package and returns its display label. A NameNotFoundException is
     * reported and yields unknown, and a null ApplicationInfo also yields unknown.
     */
    public static String getAppLabel(final Context context) {
        final PackageManager packageManager = context.getPackageManager();
        final ApplicationInfo applicationInfo;
        try {
            applicationInfo = packageManager.getApplicationInfo(context.getApplicationInfo().packageName, 0);
        } catch (final PackageManager.NameNotFoundException e) {
            CrashTracker.notifyException(new TrackableException("Package not found.", e));

            return "unknown";
        }
        return (String) (applicationInfo == null ? "unknown" : packageManager.getApplicationLabel(applicationInfo));
    }

    /**
     * Reads the app's own versionName, and any exception is caught and handed to the call in the
     * catch block. A null or empty result becomes unknown, for example when a failed lookup leaves
     * the empty default in place.
     */
    public static String getVersionName(final Context context) {
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception ex) {
            com.bugsnag.android.d.t("Exception while obtaining the version name", ex);
        }
        if (TextUtils.isEmpty(versionName)) {
            versionName = "unknown";
        }
        return versionName;
    }
}
