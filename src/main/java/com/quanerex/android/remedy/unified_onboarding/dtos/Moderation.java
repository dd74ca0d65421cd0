/*
 * Holds a moderation state as three strings, icon, value and valueColor, which travel through a
 * Parcel in that fixed order. The Parcel constructor and writeToParcel must list them identically,
 * because Parcel reads carry no field names.
 */
package com.quanerex.android.remedy.unified_onboarding.dtos;

import android.os.Parcel;
import android.os.Parcelable;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.portable_widget.dtos.PortableWidgetCreator;

/**
 * The moderation state of a reviewed item: an icon and a coloured value.
 */
@Model
public class Moderation implements Parcelable {

    public static final Parcelable.Creator<Moderation> CREATOR = new PortableWidgetCreator(27);

    public final String icon;
    public final String value;
    public final String valueColor;

    public Moderation(String icon, String value, String valueColor) {
        this.icon = icon;
        this.value = value;
        this.valueColor = valueColor;
    }

    /**
     * Reads in exactly the order that writeToParcel writes.
     */
    public Moderation(Parcel in) {
        icon = in.readString();
        value = in.readString();
        valueColor = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(icon);
        dest.writeString(value);
        dest.writeString(valueColor);
    }
}
