package com.quanerex.android.security.attestation.attestationPlus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedy.unified_onboarding.dtos.schedule.ParcelableCreator;

import java.util.List;

/**
 * Holds a list of file strings. A null list is rejected when the object is built.
 */
@Model
public final class ValidationResult$FileListValidation extends ValidationResult {
    /**
     * CREATOR must read back a single string list to match writeStringList below.
     */
    public static final Parcelable.Creator<ValidationResult$FileListValidation> CREATOR = new ParcelableCreator(14);
    /**
     * The JSON key is "f". The field can be renamed without changing the wire format.
     */
    @SerializedName("f")
    private final List<String> files;

    public ValidationResult$FileListValidation(List<String> files) {
        super();
        LandingUtils.checkParameterNotNull(files, "files");
        this.files = files;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        LandingUtils.checkParameterNotNull(out, "out");
        // Writes the size and every string in one call, keeping order and duplicates.
        out.writeStringList(this.files);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ValidationResult$FileListValidation)) {
            return false;
        }
        ValidationResult$FileListValidation validationResult$FileListValidation = (ValidationResult$FileListValidation) obj;
        return LandingUtils.equalsNullSafe(this.files, validationResult$FileListValidation.files);
    }

    @Override
    public final int hashCode() {
        return this.files.hashCode();
    }

    @Override
    public String toString() {
        return "FileListValidation(files=" + this.files + ")";
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
