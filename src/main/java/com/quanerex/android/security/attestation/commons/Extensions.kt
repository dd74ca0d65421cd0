/*
 * Shared helpers for the attestation code: null-guarded pair unpacking and URL-safe Base64
 * decoding.
 */
package com.quanerex.android.security.attestation.commons

import android.util.Base64

/**
 * Returns null without calling block when either pair member is null.
 */
suspend fun <T1, T2, R> Pair<T1?, T2?>.letIfNotNull(
    block: suspend (T1, T2) -> R
) = first?.let { first ->
    second?.let { second -> block(first, second) }
}

internal fun String.decodeBase64(): ByteArray =
    Base64.decode(this.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
