/*
 * Hands token creation for a source to attestationPlusService and returns its string.
 */
package com.quanerex.android.security.attestation.playIntegrity

import android.content.Context

suspend fun requestAttestTokenPlusAsync(context: Context, source: String): String {
    return attestationPlusService.createToken(context, source)
}
