package com.quanerex.android.security_two_fa.totpinapp

import android.content.Context
import com.quanerex.android.security_two_fa.totpinapp.core.ServerTimeDelta
import com.quanerex.android.security_two_fa.totpinapp.security.KeyCustomManager

/**
 * Each call asks every factory again, so callers get a new TotpCodeTracker built for that context.
 */
internal object CodeProviderNewInstance : (Context) -> TotpCodeTracker {

    override fun invoke(context: Context): TotpCodeTracker {
        val keyManager = KeyCustomManager.newInstanceFactory()
        val timeManager = ServerTimeDelta.factory(context)
        val groupIdProvider = GroupIdProvider.factory(context)
        return TotpCodeTracker(keyManager, timeManager, groupIdProvider)
    }

}
