/*
 * Holds the request body for posting a batch of stored location rows together with a device id and
 * a post timestamp. The constructor passes the list and the id to
 * LandingUtils.checkParameterNotNull before storing them. It keeps the caller's list reference as
 * given. Equality and hashing cover all three fields in the same order.
 */
package com.tortadex.android.rtt.network.model.location;

import androidx.camera.core.processing.i;

import com.tortadex.android.rtt.storage.model.LocationEntity;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.List;

import unnamed.CameraOptionsHelper;

@Model
public final class LocationRequest {

    private final List<LocationEntity> locations;

    private final String deviceId;

    private final long postTimestamp;

    /**
     * Only locations and deviceId go through the null check, and postTimestamp is a primitive
     * long.
     */
    public LocationRequest(List<LocationEntity> locations, String deviceId, long postTimestamp) {
        LandingUtils.checkParameterNotNull(locations, "locations");
        LandingUtils.checkParameterNotNull(deviceId, "deviceId");
        this.locations = locations;
        this.deviceId = deviceId;
        this.postTimestamp = postTimestamp;
    }

    @Override
    public String toString() {
        List<LocationEntity> locations = this.locations;
        String deviceId = this.deviceId;
        long postTimestamp = this.postTimestamp;
        StringBuilder sb = new StringBuilder();
        sb.append("LocationRequest(locations=");
        sb.append(locations);
        sb.append(", deviceId=");
        sb.append(deviceId);
        sb.append(", postTimestamp=");
        return CameraOptionsHelper.appendLongAndString(sb, postTimestamp, ")");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocationRequest)) {
            return false;
        }
        LocationRequest locationRequest = (LocationRequest) obj;
        // The list is compared by content through LandingUtils.equalsNullSafe, so two requests
        // built from different lists with equal rows are equal.
        if (!LandingUtils.equalsNullSafe(this.locations, locationRequest.locations)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.deviceId, locationRequest.deviceId)) {
            return false;
        }
        // The timestamp takes part in equality, so the same rows posted at different times give
        // unequal requests.
        if (this.postTimestamp != locationRequest.postTimestamp) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The list hash is multiplied by 31 before deviceId is mixed in, so the order of the
        // fields affects the result.
        int locationsHash = this.locations.hashCode() * 31;
        int result = i.c(this.deviceId, locationsHash, 31);
        long timestamp = this.postTimestamp;
        // Folds the 64-bit timestamp into 32 bits the way Long.hashCode does. For t = 0x100000002,
        // t >>> 32 is 1, and the XOR cast to int is 3.
        return result + (int) (timestamp ^ (timestamp >>> 32));
    }
}
