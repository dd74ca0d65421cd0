package com.quanerex.android.security.attestation.attestationPlus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.google.maps.android.clustering.c;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedy.unified_onboarding.dtos.schedule.ParcelableCreator;

import java.util.Iterator;
import java.util.List;

/**
 * Holds one check result per environment variable. The list must be non-null and is stored as
 * given, without a copy.
 */
@Model
public final class ValidationResult$EnvironmentVariablesValidation extends ValidationResult {
    /**
     * CREATOR must read back exactly what writeToParcel writes, in the same order.
     */
    public static final Parcelable.Creator<ValidationResult$EnvironmentVariablesValidation> CREATOR = new ParcelableCreator(13);
    /**
     * The JSON key is "v". Renaming the field keeps the wire format, but changing this string does
     * not.
     */
    @SerializedName("v")
    private final List<ValidationCheckResult> variables;

    public ValidationResult$EnvironmentVariablesValidation(List<ValidationCheckResult> variables) {
        super();
        LandingUtils.checkParameterNotNull(variables, "variables");
        this.variables = variables;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        LandingUtils.checkParameterNotNull(out, "out");
        // Each check is written in list order after c.k runs on the list and the parcel.
        Iterator<ValidationCheckResult> it = c.k(this.variables, out);
        while (it.hasNext()) {
            ((ValidationCheckResult) it.next()).writeToParcel(out, flags);
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ValidationResult$EnvironmentVariablesValidation)) {
            return false;
        }
        // Lists compare element by element, so the same checks in a different order are not equal.
        return LandingUtils.equalsNullSafe(this.variables, ((ValidationResult$EnvironmentVariablesValidation) o).variables);
    }

    @Override
    public final int hashCode() {
        return this.variables.hashCode();
    }

    @Override
    public String toString() {
        return "EnvironmentVariablesValidation(variables=" + this.variables + ")";
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
