/*
 * Reads a package's version name and version code from the PackageManager and packs them into an
 * AppsVersion. It returns null when the package is absent, the lookup throws, or either value is
 * missing. The class cannot be instantiated, and getAppVersion is its only entry point. Runtime
 * and binder-size failures are reported to CrashTracker before null is returned.
 */
package com.tortadex.driver.webkit

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.TransactionTooLargeException
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException

class VersionChecker private constructor() {

	companion object {
		private const val DEFAULT_FLAG = 0

		fun getAppVersion(applicationId: String, context: Context): AppsVersion? {
			val packageInfo: PackageInfo? = try {
				context.packageManager.getPackageInfo(applicationId, DEFAULT_FLAG)
			} catch (noNameFoundExecption: PackageManager.NameNotFoundException) {
				return null
			} catch (runtimeException: RuntimeException) {
				CrashTracker.notifyException(TrackableException("Version Checker: Runtime error getting application package info. This should only happen in API < 23 devices", runtimeException))
				null
			} catch (runtimeException: TransactionTooLargeException) {
				CrashTracker.notifyException(TrackableException("Version Checker: TransactionTooLarge getting application package info. This should only happen in API < 23 devices", runtimeException))
				null
			}

			// A package with no versionName yields null even when a version code exists.
			val appVersion: String? = packageInfo?.versionName
			val appVersionCode: String?
			appVersionCode = packageInfo?.run {
					// From API 28 the code comes from longVersionCode, and before that from the
					// int versionCode; either way it is stored as a string.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) this.longVersionCode.toString() else this.versionCode.toString()
			}

			return if (appVersion != null && appVersionCode != null) AppsVersion(appVersion, appVersionCode) else {
				null
			}
		}

	}
}
