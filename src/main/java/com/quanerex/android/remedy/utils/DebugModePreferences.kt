package com.quanerex.android.remedy.utils

import android.content.Context
import com.quanerex.android.commons.core.preferences.AbstractSharedPreferences

/**
 * Private preferences file "debug_mode". getInstance builds a new object on every call.
 */
class DebugModePreferences(context: Context) : AbstractSharedPreferences(context, "debug_mode", 0) {

    companion object {

        /** Key of the request-recording proxy's run number that the rester dialog stores. */
        const val RESTER_RRN = "rester_rrn"

        @JvmStatic
        fun getInstance(context: Context): DebugModePreferences {
            return DebugModePreferences(context)
        }
    }

    fun getMode(): String {
        // Mode is "sandbox" until setMode stores another value.
        return preferences.getString("mode", "sandbox")
    }

    fun getLevel(): Int {
        // The mock-server level that the level dialog stores; 0 until one is chosen.
        return preferences.getInt("level", 0)
    }

    fun isRunnerEnabled(): Boolean {
        return getBoolean("runner_is_enabled")
    }

    fun setMode(mode: String) {
        setString("mode", mode)
    }
}
