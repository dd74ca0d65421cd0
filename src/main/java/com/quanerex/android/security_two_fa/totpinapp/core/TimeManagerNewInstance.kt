package com.quanerex.android.security_two_fa.totpinapp.core

import android.content.Context
import com.quanerex.android.security_two_fa.totpinapp.persistence.OtpPreferences

internal object TimeManagerNewInstance : (Context) -> ServerTimeDelta {

    /**
     * Each call builds a ServerTimeDelta backed by new OtpPreferences for the given context.
     */
    override fun invoke(context: Context): ServerTimeDelta {
        val preferences = OtpPreferences(context)
        return ServerTimeDelta(preferences)
    }

}
