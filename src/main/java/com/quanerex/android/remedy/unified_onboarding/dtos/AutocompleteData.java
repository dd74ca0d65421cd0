/*
 * Carries the autocomplete choice as two strings that travel through an Android Parcel. The Parcel
 * constructor reads id and then title, in the same order that writeToParcel writes them, so any
 * change to one must be made to the other.
 */
package com.quanerex.android.remedy.unified_onboarding.dtos;

import android.os.Parcel;
import android.os.Parcelable;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.portable_widget.dtos.PortableWidgetCreator;

/**
 * An autocomplete suggestion picked in the search dialog.
 */
@Model
public class AutocompleteData implements Parcelable {

    /**
     * Android finds this field by the name CREATOR when it rebuilds the object from a Parcel.
     */
    public static final Parcelable.Creator<AutocompleteData> CREATOR = new PortableWidgetCreator(20);

    public final String id;
    public final String title;

    public AutocompleteData(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public AutocompleteData(Parcel in) {
        id = in.readString();
        title = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
    }
}
