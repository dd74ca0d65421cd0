/*
 * Wraps a message string in a new ExistingSessionException; the singleton holds no state and
 * serves as a plain function.
 */
package com.quanerex.android.dynamic.core.internal

import com.quanerex.android.dynamic.exceptions.ExistingSessionException

internal object ExistingSessionExceptionMapper : Function1<String, ExistingSessionException> {
    override fun invoke(message: String): ExistingSessionException =
        ExistingSessionException(message)
}
