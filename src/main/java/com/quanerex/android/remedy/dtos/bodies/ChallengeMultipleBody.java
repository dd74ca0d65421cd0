/*
 * ChallengeBody whose answer is a list of nested ChallengeBody entries, with the base value left
 * null. writeToParcel appends the entries after the three base strings, and the Parcel constructor
 * reads them back in that order.
 */
package com.quanerex.android.remedy.dtos.bodies;

import android.os.Parcel;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.util.List;

@Model
public class ChallengeMultipleBody extends ChallengeBody {

    public final List<ChallengeBody> values;

    public ChallengeMultipleBody(
            final String id,
            final String type,
            final List<ChallengeBody> values
    ) {
        super(id, null, type);
        this.values = values;
    }

    public ChallengeMultipleBody(final Parcel in) {
        super(in);
        // Entries are rebuilt with ChallengeBody.CREATOR, so each is read as three strings and
        // comes back as a plain ChallengeBody.
        this.values = in.createTypedArrayList(ChallengeBody.CREATOR);
    }

    @Override
    public String toString() {
        return "ChallengeMultipleBody{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", values=" + values +
                '}';
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.values);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Typed as a Creator of ChallengeBody, yet createFromParcel returns this subclass.
     */
    public static final Creator<ChallengeBody> CREATOR = new Creator<ChallengeBody>() {
        @Override
        public ChallengeBody createFromParcel(final Parcel source) {
            return new ChallengeMultipleBody(source);
        }

        @Override
        public ChallengeBody[] newArray(final int size) {
            return new ChallengeBody[size];
        }
    };
}
