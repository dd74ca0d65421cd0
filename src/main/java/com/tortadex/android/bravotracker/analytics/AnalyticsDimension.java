/*
 * Holds an immutable pair of an integer id and an arbitrary non-null value, used as a custom
 * dimension inside page and event payloads. It is written to a Parcel with id first and value
 * second.
 */
package com.tortadex.android.bravotracker.analytics;

import android.os.Parcel;
import android.os.Parcelable;

import com.tortadex.android.bravotracker.TrackParcelCreator;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@Model
public final class AnalyticsDimension implements Parcelable {
    public static final Parcelable.Creator<AnalyticsDimension> CREATOR = new TrackParcelCreator(4);
    private final int id;
    private final Object value;

    public AnalyticsDimension(int id, Object value) {
        LandingUtils.checkParameterNotNull(value, "value");
        this.id = id;
        this.value = value;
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
        if (!(other instanceof AnalyticsDimension)) {
            return false;
        }
        AnalyticsDimension analyticsDimension = (AnalyticsDimension) other;
        return this.id == analyticsDimension.id && LandingUtils.equalsNullSafe(this.value, analyticsDimension.value);
    }

    @Override
    public int hashCode() {
        // value is dereferenced without a null guard and relies on the constructor check; for
        // example, id 2 gives value.hashCode() + 62.
        return this.value.hashCode() + (this.id * 31);
    }

    @Override
    public String toString() {
        return "AnalyticsDimension(id=" + this.id + ", value=" + this.value + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        LandingUtils.checkParameterNotNull(parcel, "out");
        parcel.writeInt(this.id);
        // writeValue accepts only types that Parcel knows how to write, so the runtime type of
        // value decides whether serialisation succeeds.
        parcel.writeValue(this.value);
    }
}
