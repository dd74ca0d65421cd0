/*
 * Serializable wrapper around one untyped data value, with equality, hashing and text all
 * delegating to that value.
 */
package com.quanerex.android.security.native_reauth.domain;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import unnamed.CameraOptionsHelper;

import java.io.Serializable;

public final class DeviceProfileSession implements Serializable {
    private final Object data;

    public DeviceProfileSession(Object data) {
        this.data = data;
    }

    public String toString() {
        return com.google.maps.android.clustering.c.i(CameraOptionsHelper.createStringBuilder("DeviceProfileSession(data="), this.data, ')');
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeviceProfileSession)) {
            return false;
        }
        return LandingUtils.equalsNullSafe(this.data, ((DeviceProfileSession) obj).data);
    }

    public int hashCode() {
        Object obj = this.data;
        // A null data value hashes to 0; otherwise the wrapper's hash is data's own hash, so equal
        // wrappers hash alike as long as data's equals and hashCode agree.
        return obj == null ? 0 : obj.hashCode();
    }
}
