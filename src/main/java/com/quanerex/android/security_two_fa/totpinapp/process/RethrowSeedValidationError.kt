/*
 * Throws the given throwable unchanged; the collector receiver is never used.
 */
package com.quanerex.android.security_two_fa.totpinapp.process

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Unit>.rethrowSeedValidationError(
    throwable: Throwable,
): Nothing = throw throwable
