/*
 * Parcelable subtype whose describeContents always returns 0, through the static DefaultImpls
 * helper, so implementers only need to write writeToParcel.
 */
package com.tortadex.driver.util;

import android.os.Parcel;
import android.os.Parcelable;

public interface MeliParcelable extends Parcelable {
    public static final class DefaultImpls {
        public static int describeContents(MeliParcelable meliParcelable) {
            return 0;
        }
    }

    @Override
    default int describeContents() {
        return DefaultImpls.describeContents(this);
    }

    @Override
    void writeToParcel(Parcel parcel, int i);
}
