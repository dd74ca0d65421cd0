/*
 * Immutable Parcelable model for one component to render: a non-null id, uiType and data map, plus
 * an optional position. Equality and hashCode both use all four fields. writeToParcel writes id,
 * uiType and position, then the map size, then each key and value in entry order. withPosition
 * builds a copy that differs only in position.
 */
package com.tortadex.android.components.model.component;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.camera.core.processing.i;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

@Model
public final class Component implements Parcelable {
    /**
     * Must be non-null. Each value is written with Parcel.writeValue, so it must be a type that
     * method accepts.
     */
    private final Map<String, ?> data;
    private final String id;
    /**
     * May be null. hashCode counts a null position as 0.
     */
    private final String position;

    /**
     * Any reader has to consume the fields in the exact order writeToParcel writes them.
     */
    public static final Parcelable.Creator<Component> CREATOR = new ComponentCreator();
    private final String uiType;

    public Component(String id, String uiType, String position, Map<String, ?> data) {
        LandingUtils.checkNotNullParameter(id, "id");
        LandingUtils.checkNotNullParameter(uiType, "uiType");
        LandingUtils.checkNotNullParameter(data, "data");
        this.id = id;
        this.uiType = uiType;
        this.position = position;
        this.data = data;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final Map getData() {
        return this.data;
    }

    public final String getId() {
        return this.id;
    }

    public final String getPosition() {
        return this.position;
    }

    public final String getUiType() {
        return this.uiType;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in the order id, uiType, position, data, with a multiply by 31 between
        // steps, so the same four values always give the same hash.
        int hashCode = this.id.hashCode() * 31;
        String uiType = this.uiType;
        int uiTypeHash = i.c(uiType, hashCode, 31);
        String position = this.position;
        return this.data.hashCode() + ((uiTypeHash + (position == null ? 0 : position.hashCode())) * 31);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Component)) {
            return false;
        }
        Component component = (Component) o;
        // This compares the same four fields that hashCode uses, so equal components hash alike.
        return LandingUtils.areEqual(this.id, component.id) && LandingUtils.areEqual(this.uiType, component.uiType)
                && LandingUtils.areEqual(this.position, component.position)
                && LandingUtils.areEqual(this.data, component.data);
    }

    @Override
    public final String toString() {
        String id = this.id;
        String uiType = this.uiType;
        String position = this.position;
        Map<String, ?> data = this.data;
        StringBuilder builder = i.v("Component(id=", id, ", uiType=", uiType, ", position=");
        builder.append(position);
        builder.append(", data=");
        builder.append(data);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        LandingUtils.checkNotNullParameter(out, "out");
        out.writeString(this.id);
        out.writeString(this.uiType);
        out.writeString(this.position);
        // The size comes first so a reader knows how many key/value pairs follow. An empty map
        // writes only 0.
        out.writeInt(this.data.size());
        for (Map.Entry<String, ?> entry : this.data.entrySet()) {
            out.writeString(entry.getKey());
            out.writeValue(entry.getValue());
        }
    }

    /**
     * Keeps id and uiType and passes the same map object to the new instance, so both components
     * share one data map.
     */
    public static Component withPosition(Component component, String position) {
        String id = component.id;
        String uiType = component.uiType;
        Map data = component.data;
        LandingUtils.checkNotNullParameter(id, "id");
        LandingUtils.checkNotNullParameter(uiType, "uiType");
        LandingUtils.checkNotNullParameter(data, "data");
        return new Component(id, uiType, position, data);
    }
}
