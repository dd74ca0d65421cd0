/*
 * Builds a ValidationProcess from a Context, pairing two REST clients that share the Flox
 * converter factory with server time, code tracking, system property and group id helpers created
 * from that same Context.
 */
package com.quanerex.android.security_two_fa.totpinapp.process

import android.content.Context
import com.quanerex.android.flox.networking.factory.FloxConverterFactory
import com.quanerex.android.restclient.RestClient
import com.quanerex.android.security_two_fa.totpinapp.GroupIdProvider
import com.quanerex.android.security_two_fa.totpinapp.TotpCodeTracker
import com.quanerex.android.security_two_fa.totpinapp.api.HealthCheckApi
import com.quanerex.android.security_two_fa.totpinapp.api.ValidationApi
import com.quanerex.android.security_two_fa.totpinapp.core.ServerTimeDelta
import com.quanerex.android.security_two_fa.totpinapp.core.SystemProperties

/**
 * As a (Context) -> ValidationProcess object it can be passed wherever such a factory function is
 * expected, and each call runs every builder again.
 */
internal object ValidationProcessFactory : (Context) -> ValidationProcess {
    override fun invoke(c: Context): ValidationProcess {
        // Argument order has to match the ValidationProcess constructor.
        return ValidationProcess(
            RestClient.builder("https://api.marketplace.example/")
                .apply { addConverterFactory(FloxConverterFactory.createDefault()) }
                .create(ValidationApi::class.java),
            RestClient.builder("https://www.marketplace.example")
                .apply { addConverterFactory(FloxConverterFactory.createDefault()) }
                .create(HealthCheckApi::class.java),
            ServerTimeDelta.factory(c),
            TotpCodeTracker.providerFactory(c),
            SystemProperties(c),
            GroupIdProvider.factory.invoke(c),
        )
    }
}
