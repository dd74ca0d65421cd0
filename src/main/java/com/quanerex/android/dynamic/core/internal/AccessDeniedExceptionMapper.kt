/*
 * Builds a new AccessDeniedException carrying the given message, as a stateless singleton
 * String-to-exception function.
 */
package com.quanerex.android.dynamic.core.internal

import com.quanerex.android.dynamic.exceptions.AccessDeniedException

internal object AccessDeniedExceptionMapper : Function1<String, AccessDeniedException> {
    override fun invoke(message: String): AccessDeniedException = AccessDeniedException(message)
}
