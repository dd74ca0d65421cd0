/*
 * Builds a new InvalidRequestException carrying the given message, as a stateless singleton
 * String-to-exception function.
 */
package com.quanerex.android.dynamic.core.internal

import com.quanerex.android.dynamic.exceptions.InvalidRequestException

internal object InvalidRequestExceptionMapper : Function1<String, InvalidRequestException> {
    override fun invoke(message: String): InvalidRequestException = InvalidRequestException(message)
}
