/*
 * Builds small JSON strings that describe the device, the OS and the host app. Each builder fills
 * a JSONObject inside a try block and reports any JSONException to CrashTracker. It still returns
 * whatever was put so far, so callers always get a JSON string, at worst "{}". The app info falls
 * back to "unknown" when the context is null or a lookup fails.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import com.bugsnag.android.d
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import org.json.JSONException
import org.json.JSONObject

class ContextInfoUtils {

    fun getDeviceInfo(): String {
        val deviceInfo = JSONObject()

        try {
            deviceInfo.put("id", Build.ID)
            deviceInfo.put("name", Build.MODEL)
        } catch (e: JSONException) {
            CrashTracker.notifyException(TrackableException("Exception while obtaining the device info", e))
        }

        return deviceInfo.toString()
    }

    fun getOsInfo(): String {
        val deviceInfo = JSONObject()

        try {
            deviceInfo.put("id", "android")
            deviceInfo.put("version", Build.VERSION.RELEASE)
        } catch (e: JSONException) {
            CrashTracker.notifyException(TrackableException("Exception while obtaining the OS_KEY info", e))
        }

        return deviceInfo.toString()
    }

    fun getAppInfo(context: Context?): String {
        val deviceInfo = JSONObject()

        try {
            // A null context makes both fields "unknown" without touching the package manager.
            // Otherwise the label and version come from the two helpers below.
            deviceInfo.put("id", if (context == null) "unknown" else getAppLabel(context))
            deviceInfo.put("version", if (context == null) "unknown" else getVersionName(context))
        } catch (e: JSONException) {
            CrashTracker.notifyException(
                TrackableException(
                    "Exception while obtaining the application info",
                    e
                )
            )
        }

        return deviceInfo.toString()
    }

    fun getAppLabel(context: Context): String {
        val packageManager = context.packageManager
        var applicationInfo: ApplicationInfo? = null

        try {
            applicationInfo = packageManager.getApplicationInfo(
                context.applicationInfo.packageName, 0
            )
        } catch (e: PackageManager.NameNotFoundException) {
            CrashTracker.notifyException(TrackableException("Package not found.", e))
        }

        // If the package lookup failed, the error has already been reported and the label becomes
        // "unknown".
        return if (applicationInfo == null) {
            "unknown"
        } else {
            packageManager.getApplicationLabel(applicationInfo) as String
        }
    }

    fun getVersionName(context: Context): String {
        var version: String
        try {
            // Any exception here, such as a missing package, is passed to d.t and leaves an empty
            // version.
            version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: Exception) {
            d.t("Exception while obtaining the version name", e)
            version = ""
        }

        // Null and empty versions both map to "unknown", so the "" from a failed lookup becomes
        // "unknown".
        return if (TextUtils.isEmpty(version)) "unknown" else version
    }
}
