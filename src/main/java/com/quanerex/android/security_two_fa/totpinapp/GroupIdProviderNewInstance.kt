/*
 * Builds a GroupIdProvider from new OtpPreferences and the TOTP-in-app flag from FeatureManager.
 * The flag is read again on every call.
 */
package com.quanerex.android.security_two_fa.totpinapp

import android.content.Context
import com.quanerex.android.security_two_fa.totpinapp.core.FeatureManager
import com.quanerex.android.security_two_fa.totpinapp.persistence.OtpPreferences

internal object GroupIdProviderNewInstance : (Context) -> GroupIdProvider {

    override fun invoke(context: Context): GroupIdProvider {
        val preferences = OtpPreferences(context)
        val flag = FeatureManager(context).isTotpInAppEnabled()
        return GroupIdProvider(preferences, flag)
    }

}
