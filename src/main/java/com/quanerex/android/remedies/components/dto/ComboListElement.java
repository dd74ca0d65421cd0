/*
 * A list entry that adds a string key to the index, text and selected flag of ListElement, so it
 * can be sent through an Android Parcel. Writing and reading must keep the same field order: the
 * parent's index first, then text, key and selected.
 */
package com.quanerex.android.remedies.components.dto;

import android.os.Parcel;

import com.google.android.gms.common.annotation.KeepName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@Model
@KeepName
public final class ComboListElement extends ListElement {

    /**
     * Android finds a public static CREATOR field by reflection when it rebuilds Parcelable
     * objects from a parcel.
     */
    public static final ComboListElementCreator CREATOR = new ComboListElementCreator();
    private String key;

    public ComboListElement() {
    }

    public ComboListElement(String text, String key, boolean selected) {
        setText(text);
        this.key = key;
        setSelected(selected);
    }

    public ComboListElement(Parcel parcel) {
        super(parcel);
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        // Reads in the order writeToParcel writes: text, then key, then selected as one byte,
        // where any nonzero byte counts as true.
        setText(parcel.readString());
        this.key = parcel.readString();
        setSelected(parcel.readByte() != 0);
    }

    @Override // com.quanerex.android.remedies.components.dto.ListElement, android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // com.quanerex.android.remedies.components.dto.ListElement, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        super.writeToParcel(parcel, i);
        parcel.writeString(getText());
        parcel.writeString(this.key);
        parcel.writeByte((byte) (getSelected() ? 1 : 0));
    }
}
