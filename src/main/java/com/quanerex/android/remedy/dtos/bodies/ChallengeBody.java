/*
 * Parcelable model of a challenge answer with string id, value and type, and the base of
 * ChallengeMultipleBody and ChallengeListOfMultipleBody. writeToParcel writes the three strings in
 * the order the Parcel constructor reads them. The subclasses call both through super and append
 * their own lists after them, so any change here shifts their layout too.
 */
package com.quanerex.android.remedy.dtos.bodies;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public class ChallengeBody implements Parcelable {

    public final String id;

    public final String value;

    public final String type;

    public ChallengeBody(final String id, final String value, final String type) {
        this.id = id;
        this.value = value;
        this.type = type;
    }

    public ChallengeBody(final Parcel source) {
        this.id = source.readString();
        this.value = source.readString();
        this.type = source.readString();
    }

    /**
     * The text holds id and type only; value is left out.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ChallengeBody{");
        sb.append("id='").append(id).append('\'');
        sb.append("type='").append(type).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.id);
        dest.writeString(this.value);
        dest.writeString(this.type);
    }

    /**
     * This creator always yields a plain ChallengeBody built from the three strings.
     */
    public static final Creator<ChallengeBody> CREATOR = new Creator<ChallengeBody>() {
        @Override
        public ChallengeBody createFromParcel(final Parcel source) {
            return new ChallengeBody(source);
        }

        @Override
        public ChallengeBody[] newArray(final int size) {
            return new ChallengeBody[size];
        }
    };
}
