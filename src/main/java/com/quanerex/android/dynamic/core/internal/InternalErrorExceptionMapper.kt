/*
 * Builds a new InternalErrorException carrying the given message, as a stateless singleton
 * String-to-exception function.
 */
package com.quanerex.android.dynamic.core.internal

import com.quanerex.android.dynamic.exceptions.InternalErrorException

internal object InternalErrorExceptionMapper : Function1<String, InternalErrorException> {
    override fun invoke(message: String): InternalErrorException = InternalErrorException(message)
}
