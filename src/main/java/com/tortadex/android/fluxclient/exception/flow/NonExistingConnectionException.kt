package com.tortadex.android.fluxclient.exception.flow

/**
 * A connection id that the current step does not hold.
 */
class NonExistingConnectionException(message: String) : RuntimeException(message)
