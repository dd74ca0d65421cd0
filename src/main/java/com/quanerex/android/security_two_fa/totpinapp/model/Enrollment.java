/*
 * Immutable value pairing an enrollment identifier with its secret, mapped to the JSON keys
 * enrollment_id and secret. Both constructor arguments go through a not-null check, and equals and
 * hashCode compare the two strings in field order.
 */
package com.quanerex.android.security_two_fa.totpinapp.model;

import androidx.camera.core.processing.i;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

@Model
public final class Enrollment {
    @SerializedName("enrollment_id")
    private final String enrollmentId;
    @SerializedName("secret")
    private final String secret;

    /**
     * Both arguments are checked before assignment, which is why hashCode dereferences the fields
     * with no null branch.
     */
    public Enrollment(String enrollmentId, String secret) {
        LandingUtils.checkNotNullParameter(enrollmentId, "enrollmentId");
        LandingUtils.checkNotNullParameter(secret, "secret");
        this.enrollmentId = enrollmentId;
        this.secret = secret;
    }

    @Override
    public String toString() {
        StringBuilder builder = CameraOptionsHelper.createStringBuilder("Enrollment(enrollmentId=");
        builder.append(this.enrollmentId);
        builder.append(", secret=");
        return i.k(builder, this.secret, ')');
    }

    public final String getEnrollmentId() {
        return this.enrollmentId;
    }

    public final String getSecret() {
        return this.secret;
    }

    /**
     * Equal only when both enrollmentId and secret match; since the class is final, an instanceof
     * test is enough to rule out other types.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Enrollment)) {
            return false;
        }
        Enrollment other = (Enrollment) o;
        if (!LandingUtils.areEqual(this.enrollmentId, other.enrollmentId)) {
            return false;
        }
        if (!LandingUtils.areEqual(this.secret, other.secret)) {
            return false;
        }
        return true;
    }

    /**
     * Computes enrollmentId.hashCode() * 31 + secret.hashCode(), e.g. for "a" and "b" that is 97 *
     * 31 + 98 = 3105.
     */
    @Override
    public final int hashCode() {
        int result = this.enrollmentId.hashCode() * 31;
        return this.secret.hashCode() + result;
    }
}
