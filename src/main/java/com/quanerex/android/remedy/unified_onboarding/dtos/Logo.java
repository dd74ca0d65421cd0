/*
 * Adds three image strings to the fields inherited from OUComponent. The parent's fields come
 * first in the parcel and the Logo strings follow them. The only constructor reads from a Parcel,
 * and describeContents is inherited.
 */
package com.quanerex.android.remedy.unified_onboarding.dtos;

import android.os.Parcel;
import android.os.Parcelable;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.portable_widget.dtos.PortableWidgetCreator;

/**
 * The logo challenge's image component: its current image, placeholder and edit button image.
 */
@Model
public class Logo extends OUComponent {

    public static final Parcelable.Creator<Logo> CREATOR = new PortableWidgetCreator(26);

    public final String image;
    public final String placeholderImage;
    public final String editButtonImage;

    public Logo(Parcel in) {
        // The base fields are read first; this matches writeToParcel, which calls super before
        // writing its own strings.
        super(in);
        image = in.readString();
        placeholderImage = in.readString();
        editButtonImage = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay first so that the parcel layout matches the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(image);
        dest.writeString(placeholderImage);
        dest.writeString(editButtonImage);
    }
}
