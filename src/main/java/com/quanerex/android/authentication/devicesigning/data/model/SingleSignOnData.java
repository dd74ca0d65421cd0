/*
 * Serializable wrapper around a device's single sign-on nonce, compared, hashed and printed by
 * that nonce alone.
 */
package com.quanerex.android.authentication.devicesigning.data.model;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.Serializable;

/**
 * The Single Sign-On data of the device
 */
@Model
public final class SingleSignOnData implements Serializable {

    private final String nonceSSO;

    public SingleSignOnData(final String nonceSSO) {
        // The null check keeps hashCode from failing on a missing nonce.
        LandingUtils.checkParameterNotNull(nonceSSO, "nonceSSO");
        this.nonceSSO = nonceSSO;
    }

    @Override
    public String toString() {
        // The nonce appears verbatim in the string form.
        return "SingleSignOnData(nonceSSO=" + this.nonceSSO + ")";
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof SingleSignOnData)) return false;
        SingleSignOnData singleSignOnData = (SingleSignOnData) other;
        // Two instances are equal exactly when their nonces are equal strings.
        if (!LandingUtils.equalsNullSafe(this.nonceSSO, singleSignOnData.nonceSSO)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return this.nonceSSO.hashCode();
    }
}
