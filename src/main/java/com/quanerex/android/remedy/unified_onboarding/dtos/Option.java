/*
 * Carries one list choice through a Parcel as four strings, an int and a Gson JsonObject. A Parcel
 * cannot hold a JsonObject directly, so the object is written as its JSON text and parsed back by
 * readJson.
 */
package com.quanerex.android.remedy.unified_onboarding.dtos;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quanerex.android.commons.serialization.annotations.Model;

/**
 * One choice of a list: id, title, description, order and button title; additionalInfo is the detail of a place fetched once it is picked.
 */
@Model
public class Option implements Parcelable {

    public static final Parcelable.Creator<Option> CREATOR = new ComponentCreator(0);

    public final String id;
    public final String title;
    public final String description;
    public final int ordinal;
    public final String buttonTitle;
    /**
     * The only field that is not final, so it can be filled in after the Option has been built.
     */
    public JsonObject additionalInfo;

    public Option(String id, String title, String description, int ordinal, String buttonTitle, JsonObject additionalInfo) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.ordinal = ordinal;
        this.buttonTitle = buttonTitle;
        this.additionalInfo = additionalInfo;
    }

    public Option(Parcel in) {
        id = in.readString();
        title = in.readString();
        description = in.readString();
        ordinal = in.readInt();
        buttonTitle = in.readString();
        // Relies on the string slot written last by writeToParcel; a null slot gives a null
        // additionalInfo.
        additionalInfo = readJson(in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeInt(ordinal);
        dest.writeString(buttonTitle);
        // Writes the object's JSON text, for example {"lat":1} becomes the string "{\"lat\":1}". A
        // null additionalInfo writes a null string, which readJson turns back into null.
        dest.writeString(additionalInfo == null ? null : additionalInfo.toString());
    }

    private static JsonObject readJson(String json) {
        // Parses the text back into a JsonObject. getAsJsonObject throws if the text holds some
        // other JSON value, but text written by writeToParcel always comes from a JsonObject.
        return json == null ? null : JsonParser.parseString(json).getAsJsonObject();
    }
}
