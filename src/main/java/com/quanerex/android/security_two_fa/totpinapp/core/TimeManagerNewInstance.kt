package com.quanerex.android.security_two_fa.totpinapp.core

import android.content.Context
import com.quanerex.android.security_two_fa.totpinapp.persistence.OtpPreferences

internal object TimeManagerNewInstance : (Context) -> TimeManager {

    /**
     * Each call builds a TimeManager backed by new OtpPreferences for the given context.
     */
    override fun invoke(context: Context): TimeManager {
        val preferences = OtpPreferences(context)
        return TimeManager(preferences)
    }

}
