/*
 * Rebuilds SizeConfigurationModel from a Parcel by calling its Parcel constructor, and allocates
 * typed arrays for the framework.
 */
package models.dto.assetssubmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class SizeConfigurationModelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        return new SizeConfigurationModel(parcel);
    }

    /**
     * Returns an array of i null slots, and a negative i throws NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int i) {
        return new SizeConfigurationModel[i];
    }
}
