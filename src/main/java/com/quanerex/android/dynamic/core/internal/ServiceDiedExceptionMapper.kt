/*
 * Builds a new ServiceDiedException carrying the given message, as a stateless singleton
 * String-to-exception function.
 */
package com.quanerex.android.dynamic.core.internal

import com.quanerex.android.dynamic.exceptions.ServiceDiedException

internal object ServiceDiedExceptionMapper : Function1<String, ServiceDiedException> {
    override fun invoke(message: String): ServiceDiedException = ServiceDiedException(message)
}
