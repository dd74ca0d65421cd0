/*
 * Builds a fresh InsufficientStorageException on each call, passing the given message through
 * unchanged, from a stateless singleton function object.
 */
package com.quanerex.android.dynamic.core.internal

import com.quanerex.android.dynamic.exceptions.InsufficientStorageException

internal object InsufficientStorageExceptionMapper :
    Function1<String, InsufficientStorageException> {
    override fun invoke(message: String): InsufficientStorageException =
        InsufficientStorageException(message)
}
