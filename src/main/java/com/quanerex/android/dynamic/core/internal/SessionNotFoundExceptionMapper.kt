/*
 * Wraps a message string in a new SessionNotFoundException; the singleton holds no state and
 * serves as a plain function.
 */
package com.quanerex.android.dynamic.core.internal

import com.quanerex.android.dynamic.exceptions.SessionNotFoundException

internal object SessionNotFoundExceptionMapper : Function1<String, SessionNotFoundException> {
    override fun invoke(message: String): SessionNotFoundException =
        SessionNotFoundException(message)
}
