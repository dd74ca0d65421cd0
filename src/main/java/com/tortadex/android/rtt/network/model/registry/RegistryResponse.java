/*
 * Holds the registration reply, whose only field is the assigned id. The id is passed to
 * LandingUtils.checkParameterNotNull on construction. Equality and hashing depend only on that id.
 */
package com.tortadex.android.rtt.network.model.registry;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

@Model
public final class RegistryResponse {

    private final String id;

    public RegistryResponse(String id) {
        LandingUtils.checkParameterNotNull(id, "id");
        this.id = id;
    }

    @Override
    public String toString() {
        return CameraOptionsHelper.concatThreeStrings("RegistryResponse(id=", this.id, ")");
    }

    /**
     * Returns the id exactly as the server sent it, with no trimming or validation.
     */
    public final String getId() {
        return this.id;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RegistryResponse)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.id, ((RegistryResponse) obj).id)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Equal ids give equal hashes, so two responses for the same device collapse to one entry
        // in a set.
        return this.id.hashCode();
    }
}
