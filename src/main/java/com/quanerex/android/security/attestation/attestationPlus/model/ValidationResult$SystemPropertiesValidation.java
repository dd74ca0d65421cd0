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
 * Holds one check result per system property. The list must be non-null and is stored as given,
 * without a copy.
 */
@Model
public final class ValidationResult$SystemPropertiesValidation extends ValidationResult {
    /**
     * CREATOR must read back exactly what writeToParcel writes, in the same order.
     */
    public static final Parcelable.Creator<ValidationResult$SystemPropertiesValidation> CREATOR = new ParcelableCreator(15);
    /**
     * The JSON key is "p". Changing this string changes the wire format.
     */
    @SerializedName("p")
    private final List<ValidationCheckResult> properties;

    public ValidationResult$SystemPropertiesValidation(List<ValidationCheckResult> properties) {
        super();
        LandingUtils.checkParameterNotNull(properties, "properties");
        this.properties = properties;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        LandingUtils.checkParameterNotNull(out, "out");
        // Each check is written in list order after c.k runs on the list and the parcel.
        Iterator<ValidationCheckResult> it = c.k(this.properties, out);
        while (it.hasNext()) {
            ((ValidationCheckResult) it.next()).writeToParcel(out, flags);
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ValidationResult$SystemPropertiesValidation)) {
            return false;
        }
        // Lists compare element by element, so order matters for equality.
        return LandingUtils.equalsNullSafe(this.properties, ((ValidationResult$SystemPropertiesValidation) o).properties);
    }

    @Override
    public final int hashCode() {
        return this.properties.hashCode();
    }

    @Override
    public String toString() {
        return "SystemPropertiesValidation(properties=" + this.properties + ")";
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
