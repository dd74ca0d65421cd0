/*
 * Error kinds for the attestation flows, with separate timeout and empty cases for the plus
 * variant.
 */
package com.quanerex.android.security.attestation.playIntegrity.utils;

public enum Errors {
    CREATED_FAILED_ATTESTATION,
    ATTESTATION_TIMEOUT,
    ATTESTATION_FAILED,
    EMPTY_ATTESTATION,
    TIMEOUT_ATTESTATION_PLUS,
    EMPTY_ATTESTATION_PLUS
}
