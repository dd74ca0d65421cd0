/*
 * Immutable record of a seed status event for one group. It holds whether a seed is present,
 * whether it is valid and an optional error type, plus the fixed SEED_STATUS path and an empty
 * sub-path. SeedStatusTracker reads these fields to build the event it sends, and equals and
 * hashCode compare everything except pathTrack and path.
 */
package com.quanerex.android.security_two_fa.totpinapp.tracking.seed;

import androidx.camera.core.processing.i;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.security_two_fa.totpinapp.tracking.PathTrack;

import unnamed.CameraOptionsHelper;

public final class SeedStatusTrack {
    public final PathTrack pathTrack;
    public final String path;
    public final String groupId;
    public final boolean hasSeed;
    public final boolean isValid;
    public final String typeOfError;

    public SeedStatusTrack(String groupId, boolean hasSeed, boolean isValid, String typeOfError, int mask) {
        LandingUtils.checkParameterNotNull(groupId, "groupId");
        // Mask bits override the passed values: bit 2 forces hasSeed false, bit 4 forces isValid
        // false and bit 8 forces typeOfError null. With mask 6, hasSeed true, isValid true and
        // "x", the result is false, false, "x".
        hasSeed = (mask & 2) != 0 ? false : hasSeed;
        isValid = (mask & 4) != 0 ? false : isValid;
        typeOfError = (mask & 8) != 0 ? null : typeOfError;
        this.groupId = groupId;
        this.hasSeed = hasSeed;
        this.isValid = isValid;
        this.typeOfError = typeOfError;
        this.pathTrack = PathTrack.SEED_STATUS;
        // Always empty; SeedStatusTracker hands it to the track builder together with pathTrack.
        this.path = "";
    }

    public String toString() {
        StringBuilder builder = CameraOptionsHelper.createStringBuilder("SeedStatusTrack(groupId=");
        builder.append(this.groupId);
        builder.append(", hasSeed=");
        builder.append(this.hasSeed);
        builder.append(", isValid=");
        builder.append(this.isValid);
        builder.append(", typeOfError=");
        return i.k(builder, this.typeOfError, ')');
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SeedStatusTrack)) {
            return false;
        }
        SeedStatusTrack seedStatusTrack = (SeedStatusTrack) obj;
        if (!LandingUtils.equalsNullSafe(this.groupId, seedStatusTrack.groupId)) {
            return false;
        }
        if (this.hasSeed != seedStatusTrack.hasSeed) {
            return false;
        }
        if (this.isValid != seedStatusTrack.isValid) {
            return false;
        }
        // typeOfError can be null, for example when mask bit 8 is set, so the null-safe comparison
        // is needed.
        if (!LandingUtils.equalsNullSafe(this.typeOfError, seedStatusTrack.typeOfError)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Standard 31 multiplier chain, with each boolean adding 1 or 0 and a null typeOfError
        // adding 0. For groupId hash h, hasSeed true, isValid false and no error, the result is
        // ((h*31+1)*31+0)*31.
        int hashCode = this.groupId.hashCode() * 31;
        int seedBit = this.hasSeed ? 1 : 0;
        int withSeed = (hashCode + seedBit) * 31;
        int validBit = this.isValid ? 1 : 0;
        int withValid = (withSeed + validBit) * 31;
        String str = this.typeOfError;
        return withValid + (str == null ? 0 : str.hashCode());
    }
}
