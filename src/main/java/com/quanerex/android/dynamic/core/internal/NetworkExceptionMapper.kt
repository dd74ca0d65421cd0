/*
 * Builds a new NetworkException carrying the given message, as a stateless singleton
 * String-to-exception function.
 */
package com.quanerex.android.dynamic.core.internal

import com.quanerex.android.dynamic.exceptions.NetworkException

internal object NetworkExceptionMapper : Function1<String, NetworkException> {
    override fun invoke(message: String): NetworkException = NetworkException(message)
}
