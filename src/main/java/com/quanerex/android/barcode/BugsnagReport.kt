/*
 * Reports scanner and PDF-share failures to crash tracking and describes the device's current
 * network. reportMlKitContextError attaches the Google Play services APK version, plus a message
 * when one is given, to a prebuilt TrackableException and sends it through CrashTracker.
 * getNetworkClass turns the active connection into a short label. The exception fields are created
 * per instance and are mutable, so callers can read or replace them, as ScannerModuleCheck reads
 * mlKitNullPointerError.
 */
package com.quanerex.android.barcode

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import com.google.android.gms.common.GoogleApiAvailability
import com.google.mlkit.common.MlKitException
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException

class BugsnagReport {

    val googleApiAvailability: GoogleApiAvailability = GoogleApiAvailability.getInstance()
    var mlKitProviderError: TrackableException = TrackableException(
        "com.mercadopago.scanner.error.provider",
        MlKitException("Waiting for the barcode module to be downloaded. Please wait.", 14)
    )

    var mlKitContextError: TrackableException =
        TrackableException("com.mercadopago.scanner.error.MLKitContext", IllegalStateException("MLKitContext init error."))

    /**
     * Shares its identifier string with mlKitContextError, so the two reports differ only in the
     * wrapped cause.
     */
    var mlKitNullPointerError: TrackableException =
        TrackableException("com.mercadopago.scanner.error.MLKitContext", NullPointerException("Attempt to invoke virtual method 'java.lang.Class java.lang.Object.getClass()' on a null object reference"))

    var billpaymentsSharePdfError: TrackableException = TrackableException("Billpayments PDF share error")

    fun reportMlKitContextError(context: Context, errorMessage: String?) {
        // Extras are rebuilt on each call, so nothing carries over between reports.
        val extraData : MutableMap<String, Any> = HashMap()
        extraData["googlePlayServicesVersion"] = googleApiAvailability.getApkVersion(context)
        // With a null message the map holds only the Play services version.
        errorMessage?.let { extraData["errorMessage"] = errorMessage }
        CrashTracker.notifyWithExtras(extraData, mlKitContextError)
    }

    /**
     * Returns "NONE" when there is no active network or it is not connected, "WIFI" for Wi-Fi, a
     * generation label for mobile, and "?" for any other connected type, such as Ethernet.
     */
    fun getNetworkClass(context: Context): String {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = cm.activeNetworkInfo
        if (info == null || !info.isConnected) return "NONE" // not connected
        if (info.type == ConnectivityManager.TYPE_WIFI) return "WIFI"
        if (info.type == ConnectivityManager.TYPE_MOBILE) {
            // Mobile connections are labelled by subtype. Unlisted subtypes return the number
            // followed by "?", so subtype 0 gives "0?".
            return when (info.subtype) {
                @Suppress("DEPRECATION") TelephonyManager.NETWORK_TYPE_1xRTT -> "2G"
                @Suppress("DEPRECATION") TelephonyManager.NETWORK_TYPE_CDMA -> "2G"
                @Suppress("DEPRECATION") TelephonyManager.NETWORK_TYPE_EDGE -> "2G"
                @Suppress("DEPRECATION") TelephonyManager.NETWORK_TYPE_EVDO_0 -> "3G"
                @Suppress("DEPRECATION") TelephonyManager.NETWORK_TYPE_EVDO_A -> "3G"
                @Suppress("DEPRECATION") TelephonyManager.NETWORK_TYPE_GPRS -> "2G"
                @Suppress("DEPRECATION") TelephonyManager.NETWORK_TYPE_HSDPA -> "3G"
                @Suppress("DEPRECATION") TelephonyManager.NETWORK_TYPE_HSPA -> "3G"
                @Suppress("DEPRECATION") TelephonyManager.NETWORK_TYPE_HSUPA -> "3G"
                TelephonyManager.NETWORK_TYPE_UMTS -> "3G"
                TelephonyManager.NETWORK_TYPE_EHRPD -> "3G"
                TelephonyManager.NETWORK_TYPE_EVDO_B -> "3G"
                TelephonyManager.NETWORK_TYPE_HSPAP -> "3G"
                TelephonyManager.NETWORK_TYPE_IDEN -> "2G"
                TelephonyManager.NETWORK_TYPE_GSM -> "2G"
                TelephonyManager.NETWORK_TYPE_TD_SCDMA -> "3G"
                TelephonyManager.NETWORK_TYPE_LTE -> "4G"
                TelephonyManager.NETWORK_TYPE_IWLAN -> "4G"
                // LTE carrier aggregation, not exposed as a public constant
                19 -> "4G"
                TelephonyManager.NETWORK_TYPE_NR -> "5G"
                else -> "${info.subtype}?"
            }
        }
        return "?"
    }
}
