/*
 * Immutable value that pairs a non-null addon id with an enabled flag, with equality, hash and
 * text form built from both fields.
 */
package com.quanerex.android.login.magiclink.data;

import androidx.camera.core.processing.i;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

@Model
public final class AddonResource {

    private final String id;

    private final boolean enabled;

    public AddonResource(String str, boolean z) {
        // Rejecting a null id here is what lets hashCode call id.hashCode() without a guard.
        LandingUtils.checkParameterNotNull(str, "id");
        this.id = str;
        this.enabled = z;
    }

    public String toString() {
        StringBuilder R = CameraOptionsHelper.createStringBuilder("AddonResource(id=");
        R.append(this.id);
        R.append(", enabled=");
        return i.p(R, this.enabled, ')');
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final String getId() {
        return this.id;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AddonResource)) {
            return false;
        }
        AddonResource addonResource = (AddonResource)obj;
        // Ids are compared by value and flags directly, so both must match.
        return LandingUtils.equalsNullSafe(this.id, addonResource.id) && this.enabled == addonResource.enabled;
    }

    public int hashCode() {
        // The hash is 31 times the id's hash plus 1 when enabled and 0 otherwise; for example, an
        // id hash of 2 with the flag on gives 62 + 1 = 63.
        int hashCode = this.id.hashCode() * 31;
        boolean z = this.enabled;
        int i = 1;
        if (!z) {
            i = z ? 1 : 0;
        }
        return hashCode + i;
    }
}
