/*
 * Abstract unchecked base exception for addresses core errors, message defaulting to empty.
 */
package com.quanerex.android.addresses.core.core.exceptions

abstract class AddressesCoreException(message: String = "", cause: Throwable? = null) :
        RuntimeException(message, cause)
