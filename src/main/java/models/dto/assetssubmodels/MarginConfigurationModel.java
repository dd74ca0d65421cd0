/*
 * Holds six integer margins, including a landscape top margin and a percentage top margin, and
 * moves them through an Android Parcel. writeToParcel and the Parcel constructor share one order:
 * landscape top, top, top percent, bottom, left, right. That order differs from declaration order
 * and is the only thing that keeps each value in its own field.
 */
package models.dto.assetssubmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@Model
public final class MarginConfigurationModel implements Parcelable {
    public static final MarginConfigurationModelCreator CREATOR = new MarginConfigurationModelCreator();
    private int marginBottom;
    private int marginLeft;
    private int marginRight;
    private int marginTop;
    private int marginTopLandscape;
    private int marginTopPercent;

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * All six values are plain ints with no range check, so zero or negative margins pass through
     * unchanged. Example: an instance with marginTop 16 and marginTopLandscape 8 is written as 8
     * then 16, and the constructor reads the 8 into marginTopLandscape first.
     */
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

    public MarginConfigurationModel(Parcel parcel) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        this.marginTopLandscape = parcel.readInt();
        this.marginTop = parcel.readInt();
        this.marginTopPercent = parcel.readInt();
        this.marginBottom = parcel.readInt();
        this.marginLeft = parcel.readInt();
        this.marginRight = parcel.readInt();
    }

    /**
     * Leaves every margin at 0.
     */
    public MarginConfigurationModel() {
    }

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

    public final int getMarginTopPercent() {
        return this.marginTopPercent;
    }
}
