package com.quanerex.android.security_two_fa.totpinapp.process

import android.content.Context
import com.quanerex.android.security_two_fa.totpinapp.GroupIdProvider
import com.quanerex.android.security_two_fa.totpinapp.TotpCodeTracker
import com.quanerex.android.security_two_fa.totpinapp.api.HealthCheckApi
import com.quanerex.android.security_two_fa.totpinapp.api.ValidationApi
import com.quanerex.android.security_two_fa.totpinapp.core.ServerTimeDelta
import com.quanerex.android.security_two_fa.totpinapp.core.SystemProperties
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * Builds validation flows from injected collaborators, so tests can pass their own APIs, clock
 * delta and providers.
 */
internal class ValidationProcess(
    private val seedApi: ValidationApi,
    private val totpApi: HealthCheckApi,
    private val timeManager: ServerTimeDelta,
    private val codeProvider: TotpCodeTracker,
    private val systemProperties: SystemProperties,
    private val groupIdProvider: GroupIdProvider,
) {
    companion object {
        /**
         * The Context argument is ignored. Every instance built here shares the same singleton
         * services, clock delta and trackers.
         */
        val newInstance = { _: Context ->
            ValidationProcess(
                ValidationApiManager.validationService,
                TotpManager.healthCheckService,
                ServerTimeDelta.instance,
                TotpCodeTracker.instance,
                SystemProperties.instance,
                GroupIdProvider.instance,
            )
        }
    }
    /**
     * The flow is cold, so each collection runs the collector again. Errors it throws are handled
     * by seedValidationCatch rather than reaching the collector.
     */
    fun getSeedValidation(): Flow<*> =
        flow(seedValidationCollector(
            seedApi,
            totpApi,
            timeManager,
            codeProvider,
            systemProperties,
            groupIdProvider
        )).catch(seedValidationCatch())
}
