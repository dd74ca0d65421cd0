/*
 * Holds an immutable name and value pair for event data, both parts required, written to a Parcel
 * with name first and value second.
 */
package com.tortadex.android.bravotracker.melidata;

import android.os.Parcel;
import android.os.Parcelable;

import com.tortadex.android.bravotracker.TrackParcelCreator;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@Model
public final class MelidataEventData implements Parcelable {

    public static final Parcelable.Creator<MelidataEventData> CREATOR = new TrackParcelCreator(9);
    private final String name;
    private final Object value;

    public MelidataEventData(String name, Object value) {
        LandingUtils.checkParameterNotNull(name, "name");
        // Both checks come before assignment, and hashCode dereferences both fields, so neither
        // check may be skipped.
        LandingUtils.checkParameterNotNull(value, "value");
        this.name = name;
        this.value = value;
    }

    public final String getName() {
        return this.name;
    }

    public final Object getValue() {
        return this.value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MelidataEventData)) {
            return false;
        }
        MelidataEventData melidataEventData = (MelidataEventData) other;
        return LandingUtils.equalsNullSafe(this.name, melidataEventData.name) && LandingUtils.equalsNullSafe(this.value, melidataEventData.value);
    }

    @Override
    public int hashCode() {
        // Adds the value hash to 31 times the name hash; for name "a" (hash 97) the result is
        // value.hashCode() + 3007.
        return this.value.hashCode() + (this.name.hashCode() * 31);
    }

    @Override
    public String toString() {
        return "MelidataEventData(name=" + this.name + ", value=" + this.value + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        LandingUtils.checkParameterNotNull(parcel, "out");
        parcel.writeString(this.name);
        // writeValue encodes value according to its runtime type, so only types that Parcel
        // supports can be written.
        parcel.writeValue(this.value);
    }
}
