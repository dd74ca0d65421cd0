/*
 * Wraps a single device profile id string, read and written under the JSON key device_profile_id,
 * and serves as the device part of a GrantSessionResource. Equality and hashing depend on that one
 * string alone, so two devices with equal ids behave as the same key in sets and maps.
 */
package com.quanerex.android.login.sessions.domain.model;

import androidx.camera.core.processing.i;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.Serializable;

import unnamed.CameraOptionsHelper;

@Model
public final class GrantSessionDevice implements Serializable {
    @SerializedName("device_profile_id")
    private final String deviceProfileId;

    public GrantSessionDevice(String deviceProfileId) {
        LandingUtils.checkParameterNotNull(deviceProfileId, "deviceProfileId");
        this.deviceProfileId = deviceProfileId;
    }

    @Override
    public String toString() {
        return i.k(CameraOptionsHelper.createStringBuilder("GrantSessionDevice(deviceProfileId="),
            getDeviceProfileId(),
            ')');
    }

    @Override public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof GrantSessionDevice)) {
            return false;
        }

        GrantSessionDevice otherGrantSessionDevice = (GrantSessionDevice) other;
        if (!LandingUtils.equalsNullSafe(getDeviceProfileId(), otherGrantSessionDevice.getDeviceProfileId())) {
            return false;
        }

        return true;
    }
    
    public final String getDeviceProfileId() {
        return deviceProfileId;
    }
    
    /**
     * Returns the id's own String hash with no 31 factor, because there is only one field. It
     * calls hashCode directly and relies on the constructor's null check.
     */
    @Override public int hashCode() {
        return getDeviceProfileId().hashCode();
    }
}
