/*
 * Keeps KYC flags and the landing status in the private shared-preferences file
 * kyc_local_datasource, through the getters and putters of AbstractSharedPreferences.
 */
package com.quanerex.android.remedy.data.source

import android.content.Context
import android.content.Context.MODE_PRIVATE
import com.quanerex.android.commons.core.preferences.AbstractSharedPreferences

class LocalDataSource(context: Context) :
    AbstractSharedPreferences(context, PREFS_KEY, MODE_PRIVATE) {

    /**
     * Read from preferences on each access, since nothing is cached in this object.
     */
    val isSkipSuccessMode: Boolean
        get() = getBoolean(SKIP_SUCCESS)

    /**
     * Whether the landing stays open under the challenge it opened: the flag stored under
     * "keep_landing", false while unset.
     */
    fun shouldKeepLanding(): Boolean = getBoolean(KEEP_LANDING)

    fun setLandingStatus(status: String?) {
        putString(LANDING_STATUS_KEY, status)
    }

    companion object {
        private const val PREFS_KEY = "kyc_local_datasource"
        private const val LANDING_STATUS_KEY = "landing_status"
        private const val SKIP_SUCCESS = "skip_success_mode"
        private const val KEEP_LANDING = "keep_landing"

        /**
         * Builds a new object on every call rather than returning a shared one.
         */
        @JvmStatic
        fun getInstance(context: Context) =
            LocalDataSource(context)
    }
}
