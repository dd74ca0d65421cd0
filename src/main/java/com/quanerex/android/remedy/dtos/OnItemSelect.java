/*
 * Parcelable model for one OnItemSelect entry: an id, a status and an action map that Gson reads
 * from the "action" key. The Parcel constructor reads id, map and status in the order
 * writeToParcel writes them. CREATOR calls that constructor, and Item uses CREATOR to rebuild its
 * list.
 */
package com.quanerex.android.remedy.dtos;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;

import java.util.HashMap;

@Model
public class OnItemSelect implements Parcelable {

    @SerializedName("action")
    public final HashMap actionMap;

    public final String id;

    public final String status;

    /**
     * The actionId argument is stored in the id field.
     */
    public OnItemSelect(final String actionId, final HashMap<String, String> actionMap, final String status) {
        this.id = actionId;
        this.actionMap = actionMap;
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.id);
        dest.writeMap(this.actionMap);
        dest.writeString(this.status);
    }

    public OnItemSelect(final Parcel in) {
        this.id = in.readString();
        // The String class loader is handed to readHashMap for resolving the stored keys and
        // values, which the other constructor takes as a String-to-String map.
        this.actionMap = in.readHashMap(String.class.getClassLoader());
        this.status = in.readString();
    }

    public static final Creator<OnItemSelect> CREATOR = new Creator<OnItemSelect>() {
        @Override
        public OnItemSelect createFromParcel(final Parcel source) {
            return new OnItemSelect(source);
        }

        @Override
        public OnItemSelect[] newArray(final int size) {
            return new OnItemSelect[size];
        }
    };
}
