/*
 * Immutable record of one location fix. It holds a timestamp, latitude and longitude, plus
 * optional altitude, accuracy, bearing, speed and their accuracies, tied to a device owner string.
 * The constructor rejects a null owner. equals and hashCode compare every field by value, so two
 * fixes with identical readings behave as the same key in maps and sets. The optional readings use
 * boxed types, so a missing reading stays distinct from a reading of zero.
 */
package com.tortadex.android.rtt.storage.model;

import androidx.camera.core.processing.i;

import com.quanerex.android.commons.serialization.annotations.Model;

import unnamed.CameraOptionsHelper;

@Model
public final class LocationEntity {
    private final long timestamp;
    private final double latitude;
    private final double longitude;
    /**
     * Boxed and nullable, like the Float fields below it: null means no reading, and equals,
     * hashCode and toString each treat null as a value of its own.
     */
    private final Double altitude;
    private final Float accuracy;
    private final Float bearing;
    private final Float bearingAccuracy;
    private final Float speed;
    private final Float speedAccuracy;
    /**
     * Never null, because the constructor checks it; this is why hashCode can call its hashCode
     * without a null guard.
     */
    private final String deviceIdOwner;

    public LocationEntity(long timestamp, double latitude, double longitude, Double altitude, Float accuracy,
                          Float bearing, Float bearingAccuracy, Float speed, Float speedAccuracy, String deviceIdOwner) {
        // Throws before any field is assigned, so a null owner never produces a half-built
        // instance.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deviceIdOwner, "deviceIdOwner");
        this.timestamp = timestamp;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.accuracy = accuracy;
        this.bearing = bearing;
        this.bearingAccuracy = bearingAccuracy;
        this.speed = speed;
        this.speedAccuracy = speedAccuracy;
        this.deviceIdOwner = deviceIdOwner;
    }

    /**
     * Copies each field into a local, then appends label and value pairs in declaration order. A
     * null boxed field goes through StringBuilder.append(Object) and prints as null.
     */
    public final String toString() {
        long timestamp = this.timestamp;
        double latitude = this.latitude;
        double longitude = this.longitude;
        Double altitude = this.altitude;
        Float accuracy = this.accuracy;
        Float bearing = this.bearing;
        Float bearingAccuracy = this.bearingAccuracy;
        Float speed = this.speed;
        Float speedAccuracy = this.speedAccuracy;
        String deviceIdOwner = this.deviceIdOwner;
        StringBuilder builder = i.u("LocationEntity(timestamp=", timestamp, ", latitude=");
        builder.append(latitude);
        builder.append(", longitude=");
        builder.append(longitude);
        builder.append(", altitude=");
        builder.append(altitude);
        builder.append(", accuracy=");
        builder.append(accuracy);
        builder.append(", bearing=");
        builder.append(bearing);
        builder.append(", bearingAccuracy=");
        builder.append(bearingAccuracy);
        builder.append(", speed=");
        builder.append(speed);
        builder.append(", speedAccuracy=");
        builder.append(speedAccuracy);
        builder.append(", deviceIdOwner=");
        return CameraOptionsHelper.appendStrings(builder, deviceIdOwner, ")");
    }

    public final Float getAccuracy() {
        return this.accuracy;
    }

    public final Double getAltitude() {
        return this.altitude;
    }

    public final Float getBearing() {
        return this.bearing;
    }

    public final Float getBearingAccuracy() {
        return this.bearingAccuracy;
    }

    public final String getDeviceIdOwner() {
        return this.deviceIdOwner;
    }

    /**
     * Fields are compared in declaration order and the method returns on the first mismatch.
     * Doubles use Double.compare rather than ==, so NaN equals NaN and 0.0 differs from -0.0; this
     * matches the bit-pattern hashing in hashCode. The boxed fields use null-aware equality, so
     * two nulls match.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocationEntity)) {
            return false;
        }
        LocationEntity locationEntity = (LocationEntity) obj;
        if (this.timestamp != locationEntity.timestamp) {
            return false;
        }
        if (Double.compare(this.latitude, locationEntity.latitude) != 0) {
            return false;
        }
        if (Double.compare(this.longitude, locationEntity.longitude) != 0) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.altitude, locationEntity.altitude)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.accuracy, locationEntity.accuracy)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.bearing, locationEntity.bearing)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.bearingAccuracy, locationEntity.bearingAccuracy)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.speed, locationEntity.speed)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.speedAccuracy, locationEntity.speedAccuracy)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.deviceIdOwner, locationEntity.deviceIdOwner)) {
            return false;
        }
        return true;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final Float getSpeed() {
        return this.speed;
    }

    /**
     * Combines the fields with the multiply-by-31 scheme, in the same order equals checks them. A
     * long or a double bit pattern is folded to an int by xoring its high half into its low half;
     * for example, timestamp 1 gives 1 ^ 0 = 1. A null boxed field adds 0, and the owner hash is
     * added last without a trailing multiply.
     */
    public final int hashCode() {
        long timestamp = this.timestamp;
        long latitudeBits = Double.doubleToLongBits(this.latitude);
        long longitudeBits = Double.doubleToLongBits(this.longitude);
        int result = (int) (timestamp ^ (timestamp >>> 32));
        result = result * 31 + (int) (latitudeBits ^ (latitudeBits >>> 32));
        result = result * 31 + (int) (longitudeBits ^ (longitudeBits >>> 32));
        // This multiply makes room for the altitude term. Each later line adds its own term and
        // then multiplies, which prepares for the term after it.
        result = result * 31;
        Double altitude = this.altitude;
        result = (result + (altitude != null ? altitude.hashCode() : 0)) * 31;
        Float accuracy = this.accuracy;
        result = (result + (accuracy != null ? accuracy.hashCode() : 0)) * 31;
        Float bearing = this.bearing;
        result = (result + (bearing != null ? bearing.hashCode() : 0)) * 31;
        Float bearingAccuracy = this.bearingAccuracy;
        result = (result + (bearingAccuracy != null ? bearingAccuracy.hashCode() : 0)) * 31;
        Float speed = this.speed;
        result = (result + (speed != null ? speed.hashCode() : 0)) * 31;
        Float speedAccuracy = this.speedAccuracy;
        result = (result + (speedAccuracy != null ? speedAccuracy.hashCode() : 0)) * 31;
        return this.deviceIdOwner.hashCode() + result;
    }

    public final Float getSpeedAccuracy() {
        return this.speedAccuracy;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }
}
