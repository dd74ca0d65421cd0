/*
 * Immutable wrapper around a non-null list of addons, whose equality and hash delegate to that
 * list.
 */
package com.quanerex.android.login.magiclink.data;

import androidx.camera.core.processing.i;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.List;

import unnamed.CameraOptionsHelper;

@Model
public final class AddonsResource {

    private final List<AddonResource> addons;

    public AddonsResource(List<AddonResource> list) {
        // This check lets hashCode call addons.hashCode() without a guard.
        LandingUtils.checkParameterNotNull(list, "addons");
        this.addons = list;
    }

    public String toString() {
        StringBuilder R = CameraOptionsHelper.createStringBuilder("AddonsResource(addons=");
        return i.o(R, this.addons, ')');
    }

    /**
     * Returns the stored list itself rather than a copy, so any change made to it shows up in
     * equals and hashCode.
     */
    public final List getAddons() {
        return this.addons;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AddonsResource)) {
            return false;
        }
        AddonsResource addonsResource = (AddonsResource)obj;
        // Two wrappers are equal when their lists hold equal elements in the same order, as List
        // equality defines.
        return LandingUtils.equalsNullSafe(this.addons, addonsResource.addons);
    }

    public int hashCode() {
        return this.addons.hashCode();
    }
}
