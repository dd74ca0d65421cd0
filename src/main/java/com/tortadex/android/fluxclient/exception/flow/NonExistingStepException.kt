package com.tortadex.android.fluxclient.exception.flow

/**
 * A step id that the loaded flow does not hold.
 */
class NonExistingStepException(message: String) : RuntimeException(message)
