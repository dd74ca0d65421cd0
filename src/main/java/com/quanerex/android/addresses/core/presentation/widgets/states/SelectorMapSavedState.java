/*
 * Parcelable snapshot of a map selector: the nested MapViewSavedState plus two flags, hasUserMoved
 * and isInitialized. writeToParcel writes the map state first, then the two flags as 1/0 ints. The
 * Parcel constructor reads them back in exactly that order, so both must stay aligned.
 */
package com.quanerex.android.addresses.core.presentation.widgets.states;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.addresses.core.commons.AddressesParcelCreator;
import com.quanerex.android.maps.state.MapViewSavedState;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class SelectorMapSavedState implements Parcelable {
    public static final Parcelable.Creator<SelectorMapSavedState> CREATOR = new AddressesParcelCreator(13);
    public final boolean hasUserMoved;
    public final boolean isInitialized;
    public final MapViewSavedState mapState;

    /**
     * Argument order is map state, hasUserMoved, isInitialized, which is also the parcel order.
     */
    public SelectorMapSavedState(MapViewSavedState mapViewSavedState, boolean hasUserMoved, boolean isInitialized) {
        this.mapState = mapViewSavedState;
        this.hasUserMoved = hasUserMoved;
        this.isInitialized = isInitialized;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        LandingUtils.checkParameterNotNull(parcel, "out");
        // flags is passed on so the nested state is written with the same flags as this object.
        parcel.writeParcelable(this.mapState, flags);
        parcel.writeInt(this.hasUserMoved ? 1 : 0);
        parcel.writeInt(this.isInitialized ? 1 : 0);
    }

    public String toString() {
        return "AddressesSelectorMapSavedState{hasUserMoved=" + this.hasUserMoved + ", isInitialized=" + this.isInitialized + ", mapState=" + this.mapState + "}";
    }

    public SelectorMapSavedState(Parcel parcel) {
        LandingUtils.checkParameterNotNull(parcel, "source");
        // MapViewSavedState's class loader is supplied so the nested Parcelable's class can be
        // resolved while unparceling.
        this.mapState = (MapViewSavedState) parcel.readParcelable(MapViewSavedState.class.getClassLoader());
        this.hasUserMoved = parcel.readInt() != 0;
        this.isInitialized = parcel.readInt() != 0;
    }
}
