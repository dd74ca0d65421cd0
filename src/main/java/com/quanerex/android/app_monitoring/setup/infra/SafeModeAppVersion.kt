/*
 * Maps package info to its versionName, giving null when the package info is null.
 */
package com.quanerex.android.app_monitoring.setup.infra

import android.content.pm.PackageInfo

internal object SafeModeAppVersion : (PackageInfo?) -> String? by {
    it?.versionName
}
