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
    val seedApi: ValidationApi,
    val totpApi: HealthCheckApi,
    val timeManager: ServerTimeDelta,
    val codeProvider: TotpCodeTracker,
    val systemProperties: SystemProperties,
    val groupIdProvider: GroupIdProvider,
) {
    companion object {
        /**
         * Each call builds new API clients and collaborators for the context.
         */
        val newInstance: (Context) -> ValidationProcess = ValidationProcessFactory
    }
    /**
     * The flow is cold, so each collection runs the validation again. Errors it throws are
     * rethrown unchanged to the collector.
     */
    fun getSeedValidation(): Flow<Unit> =
        flow { seedValidation(this) }.catch { rethrowSeedValidationError(it) }
}
