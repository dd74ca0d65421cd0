package com.quanerex.android.security.attestation.playIntegrity

/** The text sent in place of an attestation that could not be had: the error's name. */
internal fun errorMessage(error: Enum<*>): String = error.name
