/*
 * Declares no members; PlayIntegrityNotPrepareException keeps one instance in its Companion field.
 */
package com.quanerex.android.security.attestation.exception;

public final class PlayIntegrityNotPrepareExceptionCompanion {
}
