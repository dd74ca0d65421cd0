/*
 * Splits a view's height into header, body and footer percentages, which default to 0, 78 and 22
 * and sum to 100. It is Parcelable: writeToParcel and the Parcel constructor move the three ints
 * in the same order, header, body, footer, and CREATOR rebuilds the object.
 */
package com.quanerex.android.liveness_detection.liveness.models.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@Model
public final class ViewSizeConfigurationModel implements Parcelable {

    public static final ViewSizeConfigurationModelCreator CREATOR = new ViewSizeConfigurationModelCreator(null);

    private int bodyHeightPercent = 78;

    private int footerHeightPercent = 22;

    /**
     * This field has no initializer, so the header starts at 0 and the body and footer take the
     * full 100 between them.
     */
    private int headerHeightPercent;

    // Defaults come from the field initializers.
    public ViewSizeConfigurationModel() {
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        parcel.writeInt(this.headerHeightPercent);
        parcel.writeInt(this.bodyHeightPercent);
        parcel.writeInt(this.footerHeightPercent);
    }

    public ViewSizeConfigurationModel(Parcel parcel) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        // These defaults are overwritten by the reads just below, so the result depends only on
        // the parcel.
        this.bodyHeightPercent = 78;
        this.footerHeightPercent = 22;
        // The reads must follow the write order; if they were swapped, a written 0/78/22 would
        // come back as 78/0/22.
        this.headerHeightPercent = parcel.readInt();
        this.bodyHeightPercent = parcel.readInt();
        this.footerHeightPercent = parcel.readInt();
    }

    /**
     * Nothing checks that the three values sum to 100 or stay between 0 and 100.
     */
    public final int getBodyHeightPercent() {
        return this.bodyHeightPercent;
    }

    public final int getFooterHeightPercent() {
        return this.footerHeightPercent;
    }

    public final int getHeaderHeightPercent() {
        return this.headerHeightPercent;
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
