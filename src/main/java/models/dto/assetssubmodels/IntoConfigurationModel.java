/*
 * Carries two integer identifiers and two strings, intoType and orientation, through an Android
 * Parcel. The values are read back in the order writeToParcel writes them: id, intoId, intoType,
 * orientation.
 */
package models.dto.assetssubmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@Model
public final class IntoConfigurationModel implements Parcelable {
    public static final IntoConfigurationModelCreator CREATOR = new IntoConfigurationModelCreator();
    private int id;
    private int intoId;
    private String intoType;
    private String orientation;

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * A null string is written as a null marker and readString returns null for it, so null fields
     * survive the round trip unchanged.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        parcel.writeInt(this.id);
        parcel.writeInt(this.intoId);
        parcel.writeString(this.intoType);
        parcel.writeString(this.orientation);
    }

    public IntoConfigurationModel(Parcel parcel) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        this.id = parcel.readInt();
        this.intoId = parcel.readInt();
        this.intoType = parcel.readString();
        this.orientation = parcel.readString();
    }

    /**
     * Leaves both ids at 0 and both strings null.
     */
    public IntoConfigurationModel() {
    }

    public final int getId() {
        return this.id;
    }

    public final int getIntoId() {
        return this.intoId;
    }

    public final String getOrientation() {
        return this.orientation;
    }
}
