/*
 * Looks up the version name and code of an installed app by its application id. getVersionInfo
 * uses a remote feature flag to choose between a shared version-checker library and a local
 * PackageManager lookup. fetchVersion always uses the PackageManager lookup and returns the other
 * AppsVersion type. Both PackageManager paths go through getPackageInfo2, where the constructor's
 * mode decides whether lookup errors are only swallowed or also reported to CrashTracker.
 */
package com.quanerex.android.commons.utils.versionchecker

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.TransactionTooLargeException
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags
import com.quanerex.android.version.checker.AppsVersion as PackageVersion
import com.quanerex.kmp.checker.AppContext

class VersionChecker(private var mode: Int = 0) {

    fun getVersionInfo(applicationId: String, context: Context): AppsVersion? {
        // With the flag off, or unset, since false is passed as the second argument, the
        // PackageManager branch below is taken.
        val isEnabledVersionCheckerLibrary = FeatureFlags.isFlagEnabled("is_version_checker_enabled", false)
        return if (isEnabledVersionCheckerLibrary) {
            val libChecker = com.quanerex.kmp.checker.VersionChecker(AppContext(context))
            val versionInfo = libChecker.getVersionInfo(applicationId)
            versionInfo?.let {
                AppsVersion(it.versionName, it.versionCode)
            }
        } else {
            getPackageInfo2(context, applicationId).let { packageInfo ->
                packageInfo?.let {
                    val version = it.versionName
                    // API 28 and later expose the long version code, and older releases use the
                    // int versionCode. Either way the code becomes a string, so 1042 turns into
                    // "1042".
                    val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        it.longVersionCode.toString()
                    } else {
                        it.versionCode.toString()
                    }
                    // A package with no versionName yields null even when a version code exists.
                    version?.let { version ->
                        AppsVersion(version, versionCode)
                    }
                }
            }
        }
    }

    fun fetchVersion(applicationId: String, context: Context): PackageVersion? {
        // Null here means the package lookup failed or was not found, so no version object is
        // built.
        val packageInfo: PackageInfo = getPackageInfo2(context, applicationId) ?: return null
        val version = packageInfo.versionName
        val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageInfo.longVersionCode.toString()
        } else {
            packageInfo.versionCode.toString()
        }
        return version?.let { PackageVersion(it, versionCode) }
    }

    /**
     * Returns null for NameNotFoundException, RuntimeException or TransactionTooLargeException in
     * every mode.
     */
    private fun getPackageInfo2(
        context: Context,
        applicationId: String
    ): PackageInfo? =
        when (mode) {
            // Mode 0, the constructor default, drops all three errors without any reporting.
            0 -> {
                try {
                    context.packageManager.getPackageInfo(applicationId, 0)
                } catch (ignore: PackageManager.NameNotFoundException) {
                    null
                } catch (ignore: RuntimeException) {
                    null
                } catch (ignore: TransactionTooLargeException) {
                    null
                }
            }

            else -> {
                try {
                    context.packageManager.getPackageInfo(applicationId, 0)
                } catch (e: PackageManager.NameNotFoundException) {
                    null
                } catch (ex: RuntimeException) {
                    // Only non-zero modes reach this branch, and the exception is wrapped with the
                    // original cause before it is sent.
                    CrashTracker.notifyException(
                        TrackableException(
                            "Version Checker: Runtime error getting application package info. This should only happen in API < 23 devices",
                            ex
                        )
                    )
                    null
                } catch (ex: TransactionTooLargeException) {
                    CrashTracker.notifyException(
                        TrackableException(
                            "Version Checker: TransactionTooLarge getting application package info. This should only happen in API < 23 devices",
                            ex
                        )
                    )
                    null
                }
            }
        }
}
