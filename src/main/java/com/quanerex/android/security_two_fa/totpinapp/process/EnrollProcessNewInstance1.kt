/*
 * Builds an EnrollProcess from a Context. Two REST clients with different base addresses each get
 * the default Flox converter factory: one produces EnrollmentApi and the other HealthCheckApi.
 * These join a code tracker, key manager, server-time delta, and device and Android id providers.
 */
package com.quanerex.android.security_two_fa.totpinapp.process

import android.content.Context
import com.quanerex.android.flox.networking.factory.FloxConverterFactory
import com.quanerex.android.restclient.RestClient
import com.quanerex.android.security_two_fa.totpinapp.AndroidIdProvider
import com.quanerex.android.security_two_fa.totpinapp.DeviceIdProvider
import com.quanerex.android.security_two_fa.totpinapp.TotpCodeTracker
import com.quanerex.android.security_two_fa.totpinapp.api.EnrollmentApi
import com.quanerex.android.security_two_fa.totpinapp.api.HealthCheckApi
import com.quanerex.android.security_two_fa.totpinapp.core.ServerTimeDelta
import com.quanerex.android.security_two_fa.totpinapp.security.KeyCustomManager

/**
 * Because this object implements the function type, it can be passed wherever a (Context) ->
 * EnrollProcess factory is expected.
 */
internal object EnrollProcessNewInstance1 : (Context) -> EnrollProcess {
    /**
     * Each call runs every builder and factory again; this object caches nothing between calls.
     */
    override operator fun invoke(context: Context): EnrollProcess {
        val restClient = RestClient
            .builder("https://api.marketplace.example/")
        restClient.addConverterFactory(FloxConverterFactory.createDefault())
        val enrollmentApi: EnrollmentApi = restClient.create(EnrollmentApi::class.java)
        val remedyRestClient = RestClient
            .builder("https://www.marketplace.example")
        remedyRestClient.addConverterFactory(FloxConverterFactory.createDefault())
        val healthCheckApi: HealthCheckApi = remedyRestClient.create(HealthCheckApi::class.java)
        val totpCodeTracker = TotpCodeTracker.providerFactory(context)

        // EnrollProcess takes these arguments by position, so the order here must match its
        // constructor's parameters.
        return EnrollProcess(
            enrollmentApi,
            healthCheckApi,
            totpCodeTracker,
            KeyCustomManager.newInstanceFactory(),
            ServerTimeDelta.factory(context),
            DeviceIdProvider(context),
            AndroidIdProvider(context),
        )
    }
}
