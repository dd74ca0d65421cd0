package com.quanerex.android.remedies.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * The type Api result creator.
 */
public final class APIResultCreator implements Parcelable.Creator {

    /**
     * Instantiates and populates an APIResult object from the byte stream contained in the parcel
     *
     * @param parcel Parcel object containing the byte stream of the APIResult object
     * @return An APIResult object
     */
    public final Object createFromParcel(Parcel parcel) {
        // Delegates to APIResult(Parcel), which reads the fields in writeToParcel order.
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        return new APIResult(parcel);
    }

    /**
     * Creates an array of APIResult objects
     *
     * @param size size of the array
     * @return the new array
     */
    public final Object[] newArray(int size) {
        // Returns a typed APIResult array so it can be cast to APIResult[]; every slot starts
        // null.
        return new APIResult[size];
    }
}
