/*
 * Holds three percentages for the header, body and footer heights and parcels them as three ints
 * in that order.
 */
package com.quanerex.android.remedies.models.dto.customcamera;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.camera.core.processing.i;

import com.google.android.gms.common.annotation.KeepName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

@Model
@KeepName
public final class ViewSizeConfigurationModel implements Parcelable {
    public static final ViewSizeConfigurationModelCreator CREATOR = ViewSizeConfigurationModelCreator.INSTANCE;
    /**
     * The three percentages are stored and parcelled unchanged; nothing here bounds them to 0 to
     * 100 or makes them sum to 100, so for example 30, 60 and 10 pass through exactly as 30, 60
     * and 10.
     */
    private int bodyHeightPercent;
    private int footerHeightPercent;
    private int headerHeightPercent;

    public ViewSizeConfigurationModel() {
    }

    public String toString() {
        return i.j(CameraOptionsHelper.createStringBuilder("ViewSizeConfigurationModel(headerHeightPercent=").append(this.headerHeightPercent).append(", bodyHeightPercent=").append(this.bodyHeightPercent).append(", footerHeightPercent="), this.footerHeightPercent, ')');
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        parcel.writeInt(this.headerHeightPercent);
        parcel.writeInt(this.bodyHeightPercent);
        parcel.writeInt(this.footerHeightPercent);
    }

    /**
     * Reads in the write order header, body, footer; swapping two reads would, for example, turn a
     * 20/70/10 split into 70/20/10 with no error.
     */
    public ViewSizeConfigurationModel(Parcel parcel) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        this.headerHeightPercent = parcel.readInt();
        this.bodyHeightPercent = parcel.readInt();
        this.footerHeightPercent = parcel.readInt();
    }

    public int getBodyHeightPercent() {
        return this.bodyHeightPercent;
    }

    public int getFooterHeightPercent() {
        return this.footerHeightPercent;
    }

    public int getHeaderHeightPercent() {
        return this.headerHeightPercent;
    }
}
