/*
 * Extends OUComponent with a list of ReviewItems groups and parcels that list after the inherited
 * part. Both directions handle the superclass first and the list second, so the superclass must
 * read back exactly what it writes.
 */
package com.quanerex.android.remedy.unified_onboarding.dtos;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.util.List;

@Model
public class ReviewList extends OUComponent {

    public final List<ReviewItems> items;

    public ReviewList(final Parcel in) {
        super(in);
        // This read runs after super(in) has read the inherited fields, matching writeToParcel,
        // which writes those fields before the list.
        items = in.createTypedArrayList(ReviewItems.CREATOR);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ReviewList{");
        sb.append("id='").append(id).append('\'');
        sb.append(", track_id='").append(trackId).append('\'');
        sb.append(", items='").append(items).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        // This call must come before the list; swapping the two lines would shift every value the
        // constructor reads.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(items);
    }

    public static final Parcelable.Creator<ReviewList> CREATOR = new Parcelable.Creator<ReviewList>() {
        @Override
        public ReviewList createFromParcel(final Parcel in) {
            return new ReviewList(in);
        }

        @Override
        public ReviewList[] newArray(final int size) {
            return new ReviewList[size];
        }
    };
}
