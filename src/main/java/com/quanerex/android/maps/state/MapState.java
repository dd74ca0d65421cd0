package com.quanerex.android.maps.state;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.hub.data.model.ModelCreator;

/**
 * The saved state of a map screen, as the shared creator (ModelCreator, kind 21) rebuilds it from a
 * parcel. No caller reads a field of it, so it carries none.
 */
public class MapState implements Parcelable {
    public static final Parcelable.Creator<MapState> CREATOR = new ModelCreator(21);

    public MapState(Parcel parcel) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
