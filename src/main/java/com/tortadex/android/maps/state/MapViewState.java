/*
 * Saved state for a map view. It extends BaseSavedState, so the superclass state is written first
 * and this class's fields follow it.
 */
package com.tortadex.android.maps.state;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;


public final class MapViewState extends View.BaseSavedState {

  public static final Creator<MapViewState> CREATOR = new Creator<MapViewState>() {
    @Override
    public MapViewState createFromParcel(Parcel in) {
      return new MapViewState(in);
    }

    @Override
    public MapViewState[] newArray(int size) {
      return new MapViewState[size];
    }
  };

  public int mapType;
  public boolean isTracking;
  public float zoom;
  public LatLng cameraCenter;
  public LatLng cameraTarget;

  public MapViewState(Parcelable superState) {
    super(superState);
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    super.writeToParcel(out, flags);

    // The Parcel constructor must read the fields back in exactly this order, since a Parcel
    // stores no field names.
    out.writeInt(mapType);
    out.writeParcelable(cameraCenter, 0);
    out.writeParcelable(cameraTarget, 0);
    out.writeFloat(zoom);
    // The flag is stored as one byte, 1 or 0, and read back as true for any non-zero value.
    out.writeByte((byte) (isTracking ? 1 : 0));
  }

  public MapViewState(Parcel in) {
    super(in);

    mapType = in.readInt();
    cameraCenter = in.readParcelable(LatLng.class.getClassLoader());
    cameraTarget = in.readParcelable(LatLng.class.getClassLoader());
    zoom = in.readFloat();
    isTracking = in.readByte() != 0;
  }
}
