package com.quanerex.android.accountrecovery.exception

/**
 * Base class for the exceptions of the account recovery library.
 */
abstract class AccountRecoveryException(message: String, cause: Throwable? = null) :
    RuntimeException(message, cause)
