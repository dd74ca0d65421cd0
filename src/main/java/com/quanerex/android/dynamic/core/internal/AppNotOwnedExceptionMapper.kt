/*
 * Builds a new AppNotOwnedException carrying the given message, as a stateless singleton
 * String-to-exception function.
 */
package com.quanerex.android.dynamic.core.internal

import com.quanerex.android.dynamic.exceptions.AppNotOwnedException

internal object AppNotOwnedExceptionMapper : Function1<String, AppNotOwnedException> {
    override fun invoke(message: String): AppNotOwnedException = AppNotOwnedException(message)
}
