/*
 * Carries the map's zoom, center, selected point, location flag and map type through a view's
 * saved state. writeToParcel writes the superclass state first, then the map type, center,
 * selected point, zoom, and the flag as one byte. The Parcel constructor must read them back in
 * exactly that order, because a Parcel stores no field names. CREATOR lets the platform rebuild
 * instances from a parcel.
 */
package com.quanerex.android.maps.state;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;

/**
 * Saved state of the map view.
 */
public final class MapViewSavedState extends View.BaseSavedState {

    public static final Parcelable.Creator<MapViewSavedState> CREATOR = new Parcelable.Creator<MapViewSavedState>() {
        @Override
        public MapViewSavedState createFromParcel(final Parcel source) {
            return new MapViewSavedState(source);
        }

        @Override
        public MapViewSavedState[] newArray(final int size) {
            return new MapViewSavedState[size];
        }
    };

    public float zoom;
    public LatLng center;
    public LatLng selectedPoint;
    public boolean locationEnabled;
    public int mapType;

    public MapViewSavedState(Parcelable superState) {
        super(superState);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(mapType);
        out.writeParcelable(center, 0);
        out.writeParcelable(selectedPoint, 0);
        out.writeFloat(zoom);
        out.writeByte((byte) (locationEnabled ? 1 : 0));
    }

    public MapViewSavedState(final Parcel source) {
        super(source);
        mapType = source.readInt();
        // LatLng's class loader lets readParcelable find the class; a null written earlier is read
        // back as null.
        center = source.readParcelable(LatLng.class.getClassLoader());
        selectedPoint = source.readParcelable(LatLng.class.getClassLoader());
        zoom = source.readFloat();
        locationEnabled = source.readByte() != 0;
    }
}
