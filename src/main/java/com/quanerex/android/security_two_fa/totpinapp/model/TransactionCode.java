/*
 * Holds a transaction code, serialized as transaction_code, together with the enrollment it
 * belongs to. The code is fixed at construction, while the enrollment id can be replaced later
 * through its setter. Equality and hashing cover both values.
 */
package com.quanerex.android.security_two_fa.totpinapp.model;

import androidx.camera.core.processing.i;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

@Model
public final class TransactionCode {
    @SerializedName("transaction_code")
    private final String code;
    private String enrollmentId;

    public TransactionCode(String code, String enrollmentId) {
        LandingUtils.checkNotNullParameter(code, "code");
        LandingUtils.checkNotNullParameter(enrollmentId, "enrollmentId");
        this.code = code;
        this.enrollmentId = enrollmentId;
    }

    @Override
    public String toString() {
        StringBuilder builder = CameraOptionsHelper.createStringBuilder("TransactionCode(code=");
        builder.append(this.code);
        builder.append(", enrollmentId=");
        return i.k(builder, this.enrollmentId, ')');
    }

    public final String getCode() {
        return this.code;
    }

    public final String getEnrollmentId() {
        return this.enrollmentId;
    }

    /**
     * Replaces the enrollment id after a not-null check; equals and hashCode both read this field,
     * so their results change after the call.
     */
    public final void setEnrollmentId(String str) {
        LandingUtils.checkNotNullParameter(str, "<set-?>");
        this.enrollmentId = str;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TransactionCode)) {
            return false;
        }
        TransactionCode other = (TransactionCode) o;
        if (!LandingUtils.areEqual(this.code, other.code)) {
            return false;
        }
        if (!LandingUtils.areEqual(this.enrollmentId, other.enrollmentId)) {
            return false;
        }
        return true;
    }

    /**
     * Computes code.hashCode() * 31 + enrollmentId.hashCode(), e.g. code "a" with enrollmentId "b"
     * gives 97 * 31 + 98 = 3105.
     */
    @Override
    public final int hashCode() {
        int result = this.code.hashCode() * 31;
        return this.enrollmentId.hashCode() + result;
    }
}
