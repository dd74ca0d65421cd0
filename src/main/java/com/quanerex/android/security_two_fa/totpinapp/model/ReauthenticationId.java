/*
 * Immutable wrapper around one reauthentication identifier string, serialized under the key
 * reauthentication_id, with equality and hashing taken straight from that string.
 */
package com.quanerex.android.security_two_fa.totpinapp.model;

import androidx.camera.core.processing.i;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

@Model
public final class ReauthenticationId {
    @SerializedName("reauthentication_id")
    private final String value;

    public ReauthenticationId(String value) {
        LandingUtils.checkNotNullParameter(value, "value");
        this.value = value;
    }

    @Override
    public String toString() {
        return i.k(CameraOptionsHelper.createStringBuilder("ReauthenticationId(value="), this.value, ')');
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ReauthenticationId)) {
            return false;
        }
        ReauthenticationId other = (ReauthenticationId) o;
        if (!LandingUtils.areEqual(this.value, other.value)) {
            return false;
        }
        return true;
    }

    /**
     * Returns the string's own hash, so two ids with the same text land in the same bucket.
     */
    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }
}
