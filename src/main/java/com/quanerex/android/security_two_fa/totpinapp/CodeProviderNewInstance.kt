package com.quanerex.android.security_two_fa.totpinapp

import android.content.Context
import com.quanerex.android.security_two_fa.totpinapp.core.TimeManager
import com.quanerex.android.security_two_fa.totpinapp.security.KeyCustomManager

/**
 * Each call asks every factory again, so callers get a new CodeProvider built for that context.
 */
internal object CodeProviderNewInstance : (Context) -> CodeProvider {

    override fun invoke(context: Context): CodeProvider {
        val keyManager = KeyCustomManager.factory()
        val timeManager = TimeManager.factory(context)
        val groupIdProvider = GroupIdProvider.factory(context)
        return CodeProvider(keyManager, timeManager, groupIdProvider)
    }

}
