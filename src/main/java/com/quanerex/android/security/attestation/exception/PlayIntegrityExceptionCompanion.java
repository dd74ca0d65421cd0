/*
 * Declares no members; PlayIntegrityException keeps one instance in its Companion field.
 */
package com.quanerex.android.security.attestation.exception;

public final class PlayIntegrityExceptionCompanion {
}
