/*
 * Represents the outcome where an attest token is served from cache, one of the TokenResult
 * variants alongside TokenResponse and TokenError. It only wraps a CachedAttestToken and derives
 * its equality, hashing and text from it.
 */
package com.quanerex.android.security.attestation.playIntegrity.model;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Result that holds an attest token taken from the cache.
 *
 * @param attestToken The attest token obtained from cache.
 */
public final class TokenCache extends TokenResult {

    public final CachedAttestToken attestToken;

    public TokenCache(CachedAttestToken cachedAttestToken) {
        this.attestToken = cachedAttestToken;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TokenCache)) {
            return false;
        }
        TokenCache tokenCache = (TokenCache) other;
        if (!LandingUtils.equalsNullSafe(this.attestToken, tokenCache.attestToken)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // CachedAttestToken does not override hashCode, so this is the wrapped object's identity
        // hash rather than one based on its contents.
        return this.attestToken.hashCode();
    }

    @Override
    public String toString() {
        return "TokenCache(attestToken=" + this.attestToken + ")";
    }
}
