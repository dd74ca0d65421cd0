/*
 * Collects app, build and device values for telemetry attributes from a Context. Every property
 * except the network type is computed once when the object is constructed, while
 * currentNetworkType is evaluated on each call.
 */
package com.quanerex.android.opentelemetry.attributes

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import com.quanerex.android.opentelemetry.extensions.AppExtensionsKt
import java.util.Locale

internal class AttributesValues(val context: Context) {

    val appVersionName = AppExtensionsKt.getAppAttribute(context) { packageInfo ->
        packageInfo?.versionName
    }

    /**
     * From API 28 the Long longVersionCode is read; earlier releases fall back to the deprecated
     * Int versionCode, so the value is a Long or an Int depending on OS level.
     */
    val appVersionCode = AppExtensionsKt.getAppAttribute(context) { packageInfo ->
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
                packageInfo?.longVersionCode
            }

            else -> {
                @Suppress("DEPRECATION")
                packageInfo?.versionCode
            }
        }
    }

    val osVersion = Build.VERSION.RELEASE ?: "unknown"

    val deviceModel = Build.MODEL ?: "unknown"

    /**
     * Only the first character is titlecased with Locale.ROOT, e.g. "samsung" becomes "Samsung";
     * null gives "unknown".
     */
    val brand = Build.BRAND?.replaceFirstChar { char -> char.titlecase(Locale.ROOT) } ?: "unknown"

    val fingerprint = Build.FINGERPRINT ?: "unknown"

    fun currentNetworkType() : String  {
        val networkType: String

        // From Android 10 the telephony manager is not queried and every call reports
        // NETWORK_MOBILE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            networkType = NetworkType.NETWORK_MOBILE.toString()
        } else {
            val mTelephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // Older releases map the radio type to a generation, e.g. NETWORK_TYPE_HSPAP gives
            // NETWORK_3G and LTE or IWLAN give NETWORK_4G; unlisted values, including
            // NETWORK_TYPE_UNKNOWN, give UNKNOWN.
            networkType = when (mTelephonyManager.networkType) {
                TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_GSM, TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_IDEN -> NetworkType.NETWORK_2G.toString()
                TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_TD_SCDMA, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_UMTS -> NetworkType.NETWORK_3G.toString()
                TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_IWLAN -> NetworkType.NETWORK_4G.toString()
                TelephonyManager.NETWORK_TYPE_NR -> NetworkType.NETWORK_5G.toString()
                else -> NetworkType.UNKNOWN.toString()
            }
        }

        return networkType
    }

    val debuggable = AppExtensionsKt.isDebug(context)

}
