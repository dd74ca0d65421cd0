/*
 * Builds a list of the device's installed accessibility services, gated by a remote feature flag.
 * getAccessibilityPackages first reads and tracks the flag. It then queries AccessibilityManager
 * for the installed and the enabled services and drops whitelisted packages, along with entries
 * whose name and package are both missing or both the text "null". Each remaining service is
 * wrapped as an AccessibilityPackage holding its encrypted package and class names and whether it
 * is currently enabled.
 */
package com.quanerex.android.devices_sdk.devices.features

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.view.accessibility.AccessibilityManager

import com.quanerex.android.devices_sdk.devices.helpers.Utils

internal class AccessibilityFeature(val context: Context?) {

    private val ACCESSIBILITY_FLAG = "device_accessibility_packages_enabled"
    /**
     * Packages listed here are skipped entirely, so their services never appear in the result,
     * whether enabled or not.
     */
    private val packagesWhitelist = listOf(
        "com.google.android.marvin.talkback", //Talkback
        "com.google.android.apps.accessibility.auditor", //Accessibility scanner
        "com.samsung.android.accessibility.talkback", //Talkback Samsung
        "com.samsung.accessibility", //Accessibility Samsung
        "com.microsoft.appmanager", //Seamless
        "com.safeincloud.free", //Safe Inclound
        "com.motorola.actions", // Edge de motorola
        "com.x8bit.bitwarden", //Password Manager
        "com.zhiliaoapp.musically", //Tik tok
        "com.android.bluetooth", //Toogle Bluetooth by android
        "com.huawei.HwMultiScreenShot", //Activate gesture hawei
        "com.android.settings", //Accessibility system settings xiaomí
        "com.miui.securitycenter", //Acessibility security center
        "com.xiaomi.misettings", //gesture xiaomi
        "com.sec.android.app.camera", //gesture camera samsung
        "com.android.email", //Email by android
        "com.miui.whetstone", //zoom xiaomi
        "com.huawei.recsys" //zoom huawei
    )

    /**
     * Returns null when the flag is off or the installed list is null; otherwise returns a list,
     * which may be empty.
     */
    fun getAccessibilityPackages(): List<AccessibilityPackage>? {
        val flagContext = context!!
        // Reads the remote flag and records the value that was read.
        val flagEnable = com.quanerex.android.remote.configuration.keepnite.FeatureFlags.flagProvider
            ?.isFlagEnabled(flagContext, ACCESSIBILITY_FLAG, false) ?: false
        // Tracking happens before the early return, so the flag value is recorded even when it is
        // off.
        com.quanerex.android.remote.configuration.keepnite.FeatureFlags.trackFlag(ACCESSIBILITY_FLAG, flagEnable)
        if (!flagEnable) return null

        val packages = ArrayList<AccessibilityPackage>()
        val accessibilityManager =
            context!!.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

        val installedServices: List<AccessibilityServiceInfo>? =
            accessibilityManager.installedAccessibilityServiceList

        if (installedServices == null) return null

        val activeServices: List<AccessibilityServiceInfo>? =
            accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK)

        for (asi in installedServices) {
            val si = asi.resolveInfo.serviceInfo ?: continue

            if (packagesWhitelist.contains(si.packageName)) continue

            // A service is kept when only one of name and package is missing; it is dropped only
            // when both are null or both are the string "null".
            if (!((si.name == null && si.packageName == null) ||
                        (si.name == "null" && si.packageName == "null")
                        )
            ) {
                packages.add(
                    AccessibilityPackage(
                        Utils.encrypt(si.packageName),
                        Utils.encrypt(si.name),
                        activeServices?.any { ai ->
                            ai != null && ai.resolveInfo != null && ai.resolveInfo.serviceInfo != null
                                    && ai.resolveInfo.serviceInfo.packageName == si.packageName &&
                                    ai.resolveInfo.serviceInfo.name == si.name
                        } == true
                    )
                )
            }
        }

        return packages
    }

}
