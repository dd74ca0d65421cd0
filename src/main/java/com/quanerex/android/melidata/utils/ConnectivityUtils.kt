/*
 * Names the active network connection, falling back to fixed labels: NONE when no network is
 * active or the lookup fails, and NO_PERMISSION on a SecurityException.
 */
package com.quanerex.android.melidata.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

class ConnectivityUtils {

    companion object {

        @JvmStatic
        fun getConnectivityTypeName(context: Context): String {
            return try {
                val netInfo = getNetworkInfo(context)
                when {
                    // A non-empty subtype name takes priority over the general type name.
                    netInfo != null && !netInfo.subtypeName.isNullOrEmpty() -> netInfo.subtypeName
                    netInfo != null -> netInfo.typeName
                    else -> "NONE"
                }
            } catch (se: SecurityException) {
                "NO_PERMISSION"
            } catch (e: Exception) {
                String.format("Error getting connectivity type name: %s", e.message)
                "NONE"
            }
        }

        @JvmStatic
        fun getNetworkInfo(context: Context): NetworkInfo? {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return try {
                // getActiveNetworkInfo returns null when no network is active, which
                // getConnectivityTypeName reports as NONE.
                cm.activeNetworkInfo
            } catch (e: Exception) {
                String.format("Error getting network info: %s", e.message)
                null
            }
        }
    }
}
