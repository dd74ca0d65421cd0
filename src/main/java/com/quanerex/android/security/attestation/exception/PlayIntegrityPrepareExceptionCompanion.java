/*
 * Declares no members; PlayIntegrityPrepareException keeps one instance in its Companion field.
 */
package com.quanerex.android.security.attestation.exception;

public final class PlayIntegrityPrepareExceptionCompanion {
}
