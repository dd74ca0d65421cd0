package com.quanerex.android.security.attestation.playIntegrity.model;

/**
 * Base class for the possible results of obtaining an attest token.
 */
public abstract class TokenResult {
}
