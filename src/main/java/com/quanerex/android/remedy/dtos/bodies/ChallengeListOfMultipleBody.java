/*
 * ChallengeBody whose answer is a list of ChallengeBodyList groups rather than a single value.
 * Parcelling writes the three base strings through super, then the groups as a typed list. The
 * Parcel constructor reads them back in that order, rebuilding each group with
 * ChallengeBodyList.CREATOR.
 */
package com.quanerex.android.remedy.dtos.bodies;

import android.os.Parcel;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.util.List;

@Model
public class ChallengeListOfMultipleBody extends ChallengeBody {


    public final List<ChallengeBodyList> listValues;

    public ChallengeListOfMultipleBody(final String relationId, final String type, final List<ChallengeBodyList> listValues) {
        // The relation id becomes the base id and the base value is set to null; the answer is
        // carried by listValues.
        super(relationId, null, type);
        this.listValues = listValues;
    }

    public ChallengeListOfMultipleBody(final Parcel in) {
        super(in);
        this.listValues = in.createTypedArrayList(ChallengeBodyList.CREATOR);
    }

    @Override
    public String toString() {
        return "ChallengeListOfMultipleBody{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", values=" + listValues +
                '}';
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.listValues);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Declared as a Creator of ChallengeBody but builds this subclass, so newArray returns
     * ChallengeBody arrays.
     */
    public static final Creator<ChallengeBody> CREATOR = new Creator<ChallengeBody>() {
        @Override
        public ChallengeBody createFromParcel(final Parcel source) {
            return new ChallengeListOfMultipleBody(source);
        }

        @Override
        public ChallengeBody[] newArray(final int size) {
            return new ChallengeBody[size];
        }
    };
}
