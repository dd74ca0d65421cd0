package com.quanerex.android.restclient.model

/**
 * Sealed, so every subclass lives in this package and module.
 */
sealed class RestModel<T>
