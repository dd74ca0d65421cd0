/*
 * Parcelable model that names a resource by its kind and its id. Both fields are required when it
 * is built and never change afterwards, so equality, hashing and the parcel form depend only on
 * them. writeToParcel writes the type's enum name first and then the id, so the reader behind
 * CREATOR must read them back in that order.
 */
package com.quanerex.android.mobile_permissions.permissions.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mobile_permissions.permissions.PermissionsParcelCreator;
import com.quanerex.android.mobile_permissions.permissions.enums.TypeResource;

@Model
public final class Resource implements Parcelable {
    public static final Parcelable.Creator<Resource> CREATOR = new PermissionsParcelCreator(17);
    private final String id;
    private final TypeResource type;

    public Resource(TypeResource typeResource, String id) {
        LandingUtils.checkParameterNotNull(typeResource, "type");
        LandingUtils.checkParameterNotNull(id, "id");
        this.type = typeResource;
        this.id = id;
    }

    public final String getId() {
        return this.id;
    }

    public final TypeResource getType() {
        return this.type;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Resource)) {
            return false;
        }
        Resource resource = (Resource) obj;
        if (this.type != resource.type) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.id, resource.id)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Agrees with equals: the type's hash is multiplied by 31 and the id's hash is added. The
        // constructor rejects a null id or type, so this line cannot hit a null.
        return this.id.hashCode() + (this.type.hashCode() * 31);
    }

    @Override
    public String toString() {
        return "Resource(type=" + this.type + ", id=" + this.id + ")";
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        LandingUtils.checkParameterNotNull(parcel, "out");
        // The constant's name is written, not its ordinal, so a parcel reads back as the same
        // constant even if the enum's order changes.
        parcel.writeString(this.type.name());
        parcel.writeString(this.id);
    }
}
