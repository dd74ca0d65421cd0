/*
 * Holds six integer margins and passes them through an Android Parcel as six consecutive ints. All
 * six share one type, so only their position ties each value to its field. writeToParcel and the
 * Parcel constructor both use the order topLandscape, top, topPercent, bottom, left, right.
 */
package com.quanerex.android.liveness_detection.liveness.models.dto.assetssubmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@Model
public final class MarginConfigurationModel implements Parcelable {

    public static final MarginConfigurationModelCreator CREATOR = new MarginConfigurationModelCreator(null);
    private int marginBottom;
    private int marginLeft;
    private int marginRight;
    private int marginTop;
    private int marginTopLandscape;
    private int marginTopPercent;

    public MarginConfigurationModel(Parcel parcel) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        // marginTopLandscape comes first in the stream although it is declared last. A mismatch
        // with writeToParcel would not fail; it would give each margin its neighbour's value.
        this.marginTopLandscape = parcel.readInt();
        this.marginTop = parcel.readInt();
        this.marginTopPercent = parcel.readInt();
        this.marginBottom = parcel.readInt();
        this.marginLeft = parcel.readInt();
        this.marginRight = parcel.readInt();
    }

    public MarginConfigurationModel() {}

    public final int getMarginBottom() {
        return this.marginBottom;
    }

    public final int getMarginLeft() {
        return this.marginLeft;
    }

    public final int getMarginRight() {
        return this.marginRight;
    }

    public final int getMarginTop() {
        return this.marginTop;
    }

    /**
     * Returns 0 because only primitive ints are written, with no file descriptors.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    public final int getMarginTopPercent() {
        return this.marginTopPercent;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        parcel.writeInt(this.marginTopLandscape);
        parcel.writeInt(this.marginTop);
        parcel.writeInt(this.marginTopPercent);
        parcel.writeInt(this.marginBottom);
        parcel.writeInt(this.marginLeft);
        parcel.writeInt(this.marginRight);
    }
}
