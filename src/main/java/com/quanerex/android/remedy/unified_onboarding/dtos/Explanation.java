/*
 * Holds a challenge's banner texts as three strings that travel through a Parcel in a fixed order:
 * image, title, description. The Parcel constructor and writeToParcel must keep that same order,
 * or the fields would swap on the way back.
 */
package com.quanerex.android.remedy.unified_onboarding.dtos;

import android.os.Parcel;
import android.os.Parcelable;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.portable_widget.dtos.PortableWidgetCreator;

/**
 * The banner image, title and description shown above a challenge.
 */
@Model
public class Explanation implements Parcelable {

    public static final Parcelable.Creator<Explanation> CREATOR = new PortableWidgetCreator(25);

    public final String image;
    public final String title;
    public final String description;

    public Explanation(String image, String title, String description) {
        this.image = image;
        this.title = title;
        this.description = description;
    }

    /**
     * Reads in exactly the order that writeToParcel writes.
     */
    public Explanation(Parcel in) {
        image = in.readString();
        title = in.readString();
        description = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image);
        dest.writeString(title);
        dest.writeString(description);
    }
}
