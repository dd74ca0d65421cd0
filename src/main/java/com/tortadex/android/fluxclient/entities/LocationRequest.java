/*
 * Value type for one location fix: latitude, longitude, accuracy and a time value, with equality
 * over all four fields. equals uses Double.compare and Float.compare, and hashCode uses the same
 * bit patterns, so NaN equals NaN and 0.0 differs from -0.0 in both, keeping the two consistent.
 */
package com.tortadex.android.fluxclient.entities;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public final class LocationRequest {

    private final double latitude;



    private final double longitude;


    private final float accuracy;

    private final long time;

    @Override
    public final int hashCode() {
        double coordinate = this.latitude;
        // The shift binds tighter than the XOR, so this is bits ^ (bits >>> 32), which folds the
        // high half into the low half; for 1.0 the bits 0x3FF0000000000000 fold to 0x3FF00000, or
        // 1072693248.
        int result = (int)(Double.doubleToLongBits(coordinate) ^ Double.doubleToLongBits(coordinate) >>> 32);
        coordinate = this.longitude;
        int fieldHash = (int)(Double.doubleToLongBits(coordinate) ^ Double.doubleToLongBits(coordinate) >>> 32);
        // The fields combine as ((lat*31 + lon)*31 + accuracy)*31 + time, each term being its
        // folded or raw bit hash.
        result = (result * 31 + fieldHash) * 31;
        fieldHash = Float.floatToIntBits(this.accuracy);

        result = (result + fieldHash) * 31;
        long time = this.time;
        // The long time value is folded the same way, high half XOR low half.
        int timeHash = (int)(time ^ time >>> 32);
        return result + timeHash;
    }

    public LocationRequest(double latitude, double longitude, float accuracy, long time) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.time = time;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }


    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof LocationRequest)) {
            return false;
        } else {
            LocationRequest that = (LocationRequest)obj;
            if (Double.compare(this.latitude, that.latitude) != 0) {
                return false;
            } else if (Double.compare(this.longitude, that.longitude) != 0) {
                return false;
            } else if (Float.compare(this.accuracy, that.accuracy) != 0) {
                return false;
            } else {
                // The time values must match exactly; no tolerance is applied to any field.
                return this.time == that.time;
            }
        }
    }

    @Override
    public String toString() {
        return "LocationRequest(latitude=" + this.latitude + ", longitude=" + this.longitude + ", accuracy=" + this.accuracy + ", time=" + this.time + ")";
    }


}
