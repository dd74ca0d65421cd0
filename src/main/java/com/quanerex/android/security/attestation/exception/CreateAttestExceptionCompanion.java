/*
 * Declares no members; CreateAttestException keeps one instance in its Companion field.
 */
package com.quanerex.android.security.attestation.exception;

public final class CreateAttestExceptionCompanion {
}
