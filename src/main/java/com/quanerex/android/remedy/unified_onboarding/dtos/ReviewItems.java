/*
 * Groups ReviewItem entries under a title and an ordinal and moves the group through a Parcel. The
 * item list is written with writeTypedList and rebuilt through ReviewItem.CREATOR, so each
 * element's own parcel order applies inside it.
 */
package com.quanerex.android.remedy.unified_onboarding.dtos;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.util.List;

@Model
public class ReviewItems implements Parcelable {

    public final String title;

    public final int ordinal;

    public final List<ReviewItem> items;

    public ReviewItems(final Parcel in) {
        title = in.readString();
        ordinal = in.readInt();
        // The list is read last because writeToParcel writes the title, the ordinal and then the
        // list; a null list comes back as null.
        items = in.createTypedArrayList(ReviewItem.CREATOR);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ReviewItems{");
        sb.append("title='").append(title).append('\'');
        sb.append("ordinal='").append(ordinal).append('\'');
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
        dest.writeString(title);
        dest.writeInt(ordinal);
        // Elements are flattened without class names, so every element must be a ReviewItem.
        dest.writeTypedList(items);
    }

    public static final Creator<ReviewItems> CREATOR = new Creator<ReviewItems>() {
        @Override
        public ReviewItems createFromParcel(final Parcel in) {
            return new ReviewItems(in);
        }

        @Override
        public ReviewItems[] newArray(final int size) {
            return new ReviewItems[size];
        }
    };
}
