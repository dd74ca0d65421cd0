/*
 * Immutable wrapper for the text that RsaKeyService.sign passes to its signer. Equality and hash
 * code depend only on that text, so two instances with equal strings are interchangeable.
 */
package com.quanerex.android.mobile_cryptography.core.domain.model;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class DataToSign {

    public final String textToSign;
    public DataToSign(String textToSign) {
        this.textToSign = textToSign;
    }

    public String toString() {
        return "DataToSign(textToSign=" + this.textToSign + ")";
    }

    /**
     * Delegates to the String hash, so it agrees with equals on textToSign.
     */
    public final int hashCode() {
        return this.textToSign.hashCode();
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DataToSign)) {
            return false;
        }
        DataToSign data = (DataToSign) o;
        return LandingUtils.equalsNullSafe(textToSign, data.textToSign);
    }
}
