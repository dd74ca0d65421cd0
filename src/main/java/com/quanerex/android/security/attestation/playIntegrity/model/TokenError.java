package com.quanerex.android.security.attestation.playIntegrity.model;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Class that represents an error state for an attest token.
 * Contains information about the error and the token that was used.
 *
 * @param error                The error message
 * @param attestTokenUsedCache The cached attest token that was used, or null
 */
public final class TokenError extends TokenResult {

    /**
     * error is public and mutable, and hashCode reads it. Changing it while the object is a key in
     * a hash-based collection breaks lookups.
     */
    public String error;
    public final CachedAttestToken attestTokenUsedCache;

    /**
     * attestTokenUsedCache may be null when no cached token was involved.
     */
    public TokenError(String str, CachedAttestToken attestTokenUsedCache) {
        this.error = str;
        this.attestTokenUsedCache = attestTokenUsedCache;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TokenError)) {
            return false;
        }
        TokenError tokenError = (TokenError) other;
        if (!LandingUtils.equalsNullSafe(this.error, tokenError.error)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.attestTokenUsedCache, tokenError.attestTokenUsedCache)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is 31 * error hash plus the cache's hash, or 0 when there is no cache. An error
        // hashing to 3 with no cache gives 93.
        int hash = 31 * this.error.hashCode();
        CachedAttestToken cachedAttestToken = this.attestTokenUsedCache;
        return hash + (cachedAttestToken == null ? 0 : cachedAttestToken.hashCode());
    }

    @Override
    public String toString() {
        return "TokenError(error=" + this.error + ", attestTokenUsedCache=" + this.attestTokenUsedCache + ")";
    }
}
