/*
 * Immutable wrapper around one transaction identifier string, serialized under transaction_id,
 * with a getter and equality and hashing based only on that string.
 */
package com.quanerex.android.security_two_fa.totpinapp.model;

import androidx.camera.core.processing.i;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

@Model
public final class TransactionId {
    @SerializedName("transaction_id")
    private final String value;

    /**
     * The value is checked as not null, so hashCode can call the string's hashCode directly.
     */
    public TransactionId(String value) {
        LandingUtils.checkNotNullParameter(value, "value");
        this.value = value;
    }

    @Override
    public String toString() {
        return i.k(CameraOptionsHelper.createStringBuilder("TransactionId(value="), this.value, ')');
    }

    public final String getValue() {
        return this.value;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TransactionId)) {
            return false;
        }
        TransactionId other = (TransactionId) o;
        if (!LandingUtils.areEqual(this.value, other.value)) {
            return false;
        }
        return true;
    }

    /**
     * Same as the wrapped string's hash: "a" gives 97.
     */
    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }
}
