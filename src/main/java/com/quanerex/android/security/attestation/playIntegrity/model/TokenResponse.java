/*
 * Represents the outcome where a new attest token was created, one of the TokenResult variants. It
 * wraps the TokenCreatedResponse that carries the token and its Play Integrity settings, and takes
 * its equality, hashing and text from that single value.
 */
package com.quanerex.android.security.attestation.playIntegrity.model;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Class that represents a valid response for an attest token.
 *
 * @param tokenCreatedResponse Information about the created attest token
 */
public final class TokenResponse extends TokenResult {

    public final TokenCreatedResponse tokenCreatedResponse;

    public TokenResponse(TokenCreatedResponse tokenCreatedResponse) {
        LandingUtils.checkParameterNotNull(tokenCreatedResponse, "tokenCreatedResponse");
        this.tokenCreatedResponse = tokenCreatedResponse;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TokenResponse)) {
            return false;
        }
        TokenResponse tokenResponse = (TokenResponse) other;
        if (!LandingUtils.equalsNullSafe(this.tokenCreatedResponse, tokenResponse.tokenCreatedResponse)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // TokenCreatedResponse does not override hashCode, so the result is the wrapped instance's
        // identity hash.
        return this.tokenCreatedResponse.hashCode();
    }

    @Override
    public String toString() {
        return "TokenResponse(tokenCreatedResponse=" + this.tokenCreatedResponse + ")";
    }
}
