/*
 * Parcelable model of a labeled value with a list of OnItemSelect entries, which Gson fills from
 * the "on_item_select" key. writeToParcel and the Parcel constructor must keep the same order:
 * label, value, then the list. CREATOR rebuilds instances through that constructor, and
 * UserIdentificationTypeItem reads these three fields before its own.
 */
package com.quanerex.android.remedy.dtos;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;

import java.util.List;

@Model
public class Item implements Parcelable {

    public final String label;
    public final String value;

    @SerializedName("on_item_select")
    public final List<OnItemSelect> onItemSelectList;

    public Item(final String label, final String value, final List<OnItemSelect> onItemSelectList) {
        this.label = label;
        this.value = value;
        this.onItemSelectList = onItemSelectList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.label);
        dest.writeString(this.value);
        // Each list entry is written with its own writeToParcel and read back through
        // OnItemSelect.CREATOR.
        dest.writeTypedList(this.onItemSelectList);
    }

    public Item(final Parcel in) {
        this.label = in.readString();
        this.value = in.readString();
        this.onItemSelectList = in.createTypedArrayList(OnItemSelect.CREATOR);
    }

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(final Parcel source) {
            return new Item(source);
        }

        @Override
        public Item[] newArray(final int size) {
            return new Item[size];
        }
    };
}
