/*
 * ArrayList of RelationChallengeBody that can be parcelled as a whole. writeToParcel hands the
 * list to writeList. The Parcel constructor starts from an empty list and appends the read entries
 * through readList, using the RelationChallengeBody class loader to resolve them.
 */
package com.quanerex.android.remedy.dtos.bodies;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A parcelable list of RelationChallengeBody items.
 */
public class ChallengeBodyList extends ArrayList<RelationChallengeBody> implements Parcelable {

    /**
     * Fixes the serialization id, since ArrayList implements Serializable.
     */
    private static final long serialVersionUID = 8683452581122892189L;

    public ChallengeBodyList(Parcel in) {
        in.readList(this, RelationChallengeBody.class.getClassLoader());
    }

    public ChallengeBodyList() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeList(this);
    }

    public static final Creator<ChallengeBodyList> CREATOR = new Creator<ChallengeBodyList>() {
        @Override
        public ChallengeBodyList createFromParcel(Parcel in) {
            return new ChallengeBodyList(in);
        }

        @Override
        public ChallengeBodyList[] newArray(int size) {
            return new ChallengeBodyList[size];
        }
    };
}
