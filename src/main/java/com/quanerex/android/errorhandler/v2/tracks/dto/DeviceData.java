/*
 * Device details whose two fields, unlike the other DTOs here, are not null-checked and carry no
 * Gson key names, so toString, equals and hashCode all accept null values.
 */
package com.quanerex.android.errorhandler.v2.tracks.dto;

import androidx.camera.core.processing.i;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@Model
public final class DeviceData {
    private final String deviceManufacturer;
    private final String orientation;

    /**
     * Either argument may be null and is stored as given.
     */
    public DeviceData(String deviceManufacturer, String orientation) {
        this.deviceManufacturer = deviceManufacturer;
        this.orientation = orientation;
    }

    public String toString() {
        return i.i("DeviceData(deviceManufacturer=", this.deviceManufacturer, ", orientation=", this.orientation, ")");
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeviceData)) {
            return false;
        }
        DeviceData deviceData = (DeviceData) obj;
        if (!LandingUtils.equalsNullSafe(this.deviceManufacturer, deviceData.deviceManufacturer)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.orientation, deviceData.orientation)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        String deviceManufacturer = this.deviceManufacturer;
        // A null field counts as 0, so both null give 0, and a null manufacturer with orientation
        // "a" gives 0 * 31 + 97 = 97.
        int hash = (0 + (deviceManufacturer == null ? 0 : deviceManufacturer.hashCode())) * 31;
        String orientation = this.orientation;
        return hash + (orientation != null ? orientation.hashCode() : 0);
    }
}
