/*
 * Holds a size and moves it through an Android Parcel: absolute width and height, width and height
 * percentages, and an aspect ratio. writeToParcel writes the two ints and then the three floats,
 * and the Parcel constructor reads them back in that same order.
 */
package models.dto.assetssubmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@Model
public final class SizeConfigurationModel implements Parcelable {
    public static final SizeConfigurationModelCreator CREATOR = new SizeConfigurationModelCreator();
    private float aspectRatio;
    private int height;
    private float heightPercent;
    private int width;
    private float widthPercent;

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Each value is written as given. aspectRatio is carried as its own float and is not computed
     * from width and height, so the two can disagree if they were set that way.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
        parcel.writeFloat(this.widthPercent);
        parcel.writeFloat(this.heightPercent);
        parcel.writeFloat(this.aspectRatio);
    }

    public SizeConfigurationModel(Parcel parcel) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        this.width = parcel.readInt();
        this.height = parcel.readInt();
        this.widthPercent = parcel.readFloat();
        this.heightPercent = parcel.readFloat();
        this.aspectRatio = parcel.readFloat();
    }

    /**
     * All five values start at 0.
     */
    public SizeConfigurationModel() {
    }

    public final float getAspectRatio() {
        return this.aspectRatio;
    }

    public final int getHeight() {
        return this.height;
    }

    public final float getHeightPercent() {
        return this.heightPercent;
    }

    public final int getWidth() {
        return this.width;
    }

    public final float getWidthPercent() {
        return this.widthPercent;
    }
}
