/*
 * Immutable bundle of tracking settings passed between components as a Parcelable. It holds the
 * minimum time and distance between updates, a LocationPriority, a sync time value and a
 * start/stop event flag. The parcel layout is fixed as long, float, priority name string, long,
 * then an int for the flag, and createFromParcel reads them in the same sequence. Equality
 * compares every field, using Float.compare for the distance.
 */
package com.tortadex.android.rtt.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.tortadex.android.rtt.location.LocationPriority;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class TrackingConfiguration implements Parcelable {
    public static final Parcelable.Creator<TrackingConfiguration> CREATOR = new Parcelable.Creator<TrackingConfiguration>() {
        @Override
        public TrackingConfiguration createFromParcel(Parcel parcel) {
            // The priority is restored by enum name with valueOf, so renaming a LocationPriority
            // constant makes older parcels throw IllegalArgumentException. Any nonzero int
            // restores the flag as true.
            return new TrackingConfiguration(parcel.readLong(), parcel.readFloat(), LocationPriority.valueOf(parcel.readString()), parcel.readLong(), parcel.readInt() != 0);
        }

        @Override
        public TrackingConfiguration[] newArray(int size) {
            return new TrackingConfiguration[size];
        }
    };

    public final long minTimeBetweenUpdates;

    public final float minDistanceBetweenUpdates;

    public final LocationPriority locationPriority;

    public final long timeToSync;

    public final boolean notifyStartAndStopEvent;

    /**
     * Only locationPriority is null-checked. The numeric fields accept any value, including zero
     * or negatives, without validation.
     */
    public TrackingConfiguration(long minTimeBetweenUpdates, float minDistanceBetweenUpdates, LocationPriority locationPriority, long timeToSync, boolean notifyStartAndStopEvent) {
        LandingUtils.checkParameterNotNull(locationPriority, "locationPriority");
        this.minTimeBetweenUpdates = minTimeBetweenUpdates;
        this.minDistanceBetweenUpdates = minDistanceBetweenUpdates;
        this.locationPriority = locationPriority;
        this.timeToSync = timeToSync;
        this.notifyStartAndStopEvent = notifyStartAndStopEvent;
    }

    @Override
    public final int hashCode() {
        int a = com.bugsnag.android.d.a(this.minDistanceBetweenUpdates, Long.valueOf(this.minTimeBetweenUpdates).hashCode() * 31, 31);
        // Each later field is folded in with the same multiply-by-31 pattern, ending with 1 or 0
        // for the flag.
        int i = (this.locationPriority.hashCode() + a) * 31;
        int hash = (i + Long.valueOf(this.timeToSync).hashCode()) * 31;
        return hash + (this.notifyStartAndStopEvent ? 1 : 0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrackingConfiguration)) {
            return false;
        }
        TrackingConfiguration configurations2 = (TrackingConfiguration) obj;
        if (this.minTimeBetweenUpdates != configurations2.minTimeBetweenUpdates) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike the ==
        // operator.
        if (Float.compare(this.minDistanceBetweenUpdates, configurations2.minDistanceBetweenUpdates) != 0) {
            return false;
        }
        // Enum constants are singletons, so identity comparison is enough here.
        if (this.locationPriority != configurations2.locationPriority) {
            return false;
        }
        if (this.timeToSync != configurations2.timeToSync) {
            return false;
        }
        if (this.notifyStartAndStopEvent != configurations2.notifyStartAndStopEvent) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Configurations(minTimeBetweenUpdates=");
        sb.append(this.minTimeBetweenUpdates);
        sb.append(", minDistanceBetweenUpdates=");
        sb.append(this.minDistanceBetweenUpdates);
        sb.append(", locationPriority=");
        sb.append(this.locationPriority);
        sb.append(", timeToSync=");
        sb.append(this.timeToSync);
        sb.append(", notifyStartAndStopEvent=");
        sb.append(this.notifyStartAndStopEvent);
        sb.append(')');
        return sb.toString();
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        LandingUtils.checkParameterNotNull(parcel, "out");
        parcel.writeLong(this.minTimeBetweenUpdates);
        parcel.writeFloat(this.minDistanceBetweenUpdates);
        // The name is written here and paired with valueOf in createFromParcel.
        parcel.writeString(this.locationPriority.name());
        parcel.writeLong(this.timeToSync);
        // The flag is written as 1 or 0 because the reader tests for nonzero.
        parcel.writeInt(this.notifyStartAndStopEvent ? 1 : 0);
    }
}
