/*
 * Holds three immutable validation payloads that move between Android components as Parcelables
 * and to and from JSON under Gson's short field keys. Each nested model stores one final list,
 * flattens it in writeToParcel and is rebuilt by its CREATOR, which must read the parcel in
 * exactly the order it was written. The file list uses the Parcel string-list pair. The two
 * check-list models share readChecks on the reading side and write each ValidationCheckResult
 * through that entry's own writeToParcel. Equality and hash codes come only from the single list
 * each model holds.
 */
package com.quanerex.android.security.attestation.attestationPlus.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.google.maps.android.clustering.c;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Common Parcelable base of the validation models, which are nested in it.
 */
public abstract class ValidationResult implements Parcelable {

    /** The checks a SystemProperties or EnvironmentVariables validation wrote: size, then each. */
    static List<ValidationCheckResult> readChecks(Parcel parcel) {
        // The leading int sets both the loop count and the initial capacity. A count of 0 yields
        // an empty list, and a negative count makes the ArrayList constructor throw
        // IllegalArgumentException before any entry is read.
        int size = parcel.readInt();
        List<ValidationCheckResult> checks = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            // Each entry is consumed by ValidationCheckResult's own CREATOR, so the entries must
            // lie back to back in the parcel; for example, a count of 2 means two createFromParcel
            // calls that continue from the parcel's current position.
            checks.add(ValidationCheckResult.CREATOR.createFromParcel(parcel));
        }
        return checks;
    }

    @Model
    public static final class FileListValidation extends ValidationResult {
        /**
         * createStringArrayList is the reading counterpart of Parcel.writeStringList in
         * writeToParcel below, so the two calls must stay paired.
         */
        public static final Parcelable.Creator<FileListValidation> CREATOR = new Parcelable.Creator<FileListValidation>() {
            @Override
            public FileListValidation createFromParcel(Parcel parcel) {
                return new FileListValidation(parcel.createStringArrayList());
            }

            @Override
            public FileListValidation[] newArray(int size) {
                return new FileListValidation[size];
            }
        };
        /**
         * Gson writes and reads this list under the JSON key "f" rather than the field name, so
         * renaming the field leaves the JSON form unchanged.
         */
        @SerializedName("f")
        private final List<String> files;

        public FileListValidation(List<String> files) {
            super();
            LandingUtils.checkParameterNotNull(files, "files");
            this.files = files;
        }

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            LandingUtils.checkParameterNotNull(out, "out");
            out.writeStringList(this.files);
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FileListValidation)) {
                return false;
            }
            FileListValidation validationResult$FileListValidation = (FileListValidation) obj;
            return LandingUtils.equalsNullSafe(this.files, validationResult$FileListValidation.files);
        }

        @Override
        public final int hashCode() {
            // List.hashCode depends on element order, so the same files in a different order
            // usually give a different hash.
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

    @Model
    public static final class SystemPropertiesValidation extends ValidationResult {
        public static final Parcelable.Creator<SystemPropertiesValidation> CREATOR = new Parcelable.Creator<SystemPropertiesValidation>() {
            @Override
            public SystemPropertiesValidation createFromParcel(Parcel parcel) {
                // readChecks is shared with EnvironmentVariablesValidation, so both models must
                // write their lists in the same layout.
                return new SystemPropertiesValidation(readChecks(parcel));
            }

            @Override
            public SystemPropertiesValidation[] newArray(int size) {
                return new SystemPropertiesValidation[size];
            }
        };
        /**
         * Serialized under the JSON key "p".
         */
        @SerializedName("p")
        private final List<ValidationCheckResult> properties;

        public SystemPropertiesValidation(List<ValidationCheckResult> properties) {
            super();
            LandingUtils.checkParameterNotNull(properties, "properties");
            this.properties = properties;
        }

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            LandingUtils.checkParameterNotNull(out, "out");
            // The iterator comes from c.k, which is also given the parcel; readChecks expects an
            // int count ahead of the entries, so whatever this write produces must keep that
            // order.
            Iterator<ValidationCheckResult> it = c.k(this.properties, out);
            while (it.hasNext()) {
                // Each check writes itself with the same flags, in list order, which readChecks
                // restores entry by entry.
                it.next().writeToParcel(out, flags);
            }
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof SystemPropertiesValidation)) {
                return false;
            }
            return LandingUtils.equalsNullSafe(this.properties, ((SystemPropertiesValidation) o).properties);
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

    @Model
    public static final class EnvironmentVariablesValidation extends ValidationResult {
        public static final Parcelable.Creator<EnvironmentVariablesValidation> CREATOR = new Parcelable.Creator<EnvironmentVariablesValidation>() {
            @Override
            public EnvironmentVariablesValidation createFromParcel(Parcel parcel) {
                return new EnvironmentVariablesValidation(readChecks(parcel));
            }

            @Override
            public EnvironmentVariablesValidation[] newArray(int size) {
                return new EnvironmentVariablesValidation[size];
            }
        };
        /**
         * Serialized under the JSON key "v".
         */
        @SerializedName("v")
        private final List<ValidationCheckResult> variables;

        public EnvironmentVariablesValidation(List<ValidationCheckResult> variables) {
            super();
            LandingUtils.checkParameterNotNull(variables, "variables");
            this.variables = variables;
        }

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            LandingUtils.checkParameterNotNull(out, "out");
            // Same write path as SystemPropertiesValidation, and it must match readChecks in the
            // same way.
            Iterator<ValidationCheckResult> it = c.k(this.variables, out);
            while (it.hasNext()) {
                it.next().writeToParcel(out, flags);
            }
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof EnvironmentVariablesValidation)) {
                return false;
            }
            return LandingUtils.equalsNullSafe(this.variables, ((EnvironmentVariablesValidation) o).variables);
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
}
