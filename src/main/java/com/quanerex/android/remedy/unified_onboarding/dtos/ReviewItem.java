/*
 * Describes one reviewable entry with an id, ordinal, title, value, icon name and URL, and an
 * optional nested Moderation, and carries it through a Parcel. The write side and the read side
 * walk the seven values in one fixed order. The Moderation part is handed to that type's own
 * parcel logic. CREATOR is the entry point that the platform and the typed-list calls in
 * ReviewItems use to rebuild an entry.
 */
package com.quanerex.android.remedy.unified_onboarding.dtos;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public class ReviewItem implements Parcelable {

    public final String id;

    public final int ordinal;

    public final String title;

    public final String value;

    public final String icon;

    public final String iconUrl;

    public final Moderation moderation;

    public ReviewItem(final Parcel in) {
        id = in.readString();
        ordinal = in.readInt();
        title = in.readString();
        value = in.readString();
        icon = in.readString();
        iconUrl = in.readString();
        // readParcelable needs a class loader that can find Moderation, and a null written by
        // writeParcelable reads back as null.
        moderation = in.readParcelable(Moderation.class.getClassLoader());
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ReviewItem{");
        sb.append("id='").append(id).append('\'');
        sb.append(", ordinal='").append(ordinal).append('\'');
        sb.append(", title='").append(title).append('\'');
        sb.append(", value='").append(value).append('\'');
        sb.append(", icon='").append(icon).append('\'');
        sb.append(", icon_url='").append(iconUrl).append('\'');
        sb.append(", moderation='").append(moderation).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(id);
        dest.writeInt(ordinal);
        dest.writeString(title);
        dest.writeString(value);
        dest.writeString(icon);
        dest.writeString(iconUrl);
        // This write stays last so that it matches the final read in the Parcel constructor.
        dest.writeParcelable(moderation, flags);
    }

    public static final Creator<ReviewItem> CREATOR = new Creator<ReviewItem>() {
        @Override
        public ReviewItem createFromParcel(final Parcel in) {
            return new ReviewItem(in);
        }

        @Override
        public ReviewItem[] newArray(final int size) {
            return new ReviewItem[size];
        }
    };
}
