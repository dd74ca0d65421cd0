/*
 * Parcelable model of a validation rule: string id, type, target and style, a nested Data object,
 * an error message that Gson takes from the "error_message" key, and an integer priority. The
 * Parcel constructor reads these seven fields in exactly the order writeToParcel writes them, so
 * adding or moving a field means changing both together. CREATOR rebuilds instances through that
 * constructor, and the other constructor builds one directly from values.
 */
package com.quanerex.android.remedy.dtos;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public class RemoteValidation implements Parcelable {

    public final String id;

    public final String type;

    public final String target;

    public final String style;

    public final Data data;

    @SerializedName("error_message")
    public final String errorMessage;

    public final int priority;

    public RemoteValidation(final Parcel in) {
        this.id = in.readString();
        this.type = in.readString();
        this.target = in.readString();
        this.style = in.readString();
        // Data is restored with its own class loader, so readParcelable can resolve the class name
        // that writeParcelable stores ahead of its contents.
        this.data = in.readParcelable(Data.class.getClassLoader());
        this.errorMessage = in.readString();
        this.priority = in.readInt();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.id);
        dest.writeString(this.type);
        dest.writeString(this.target);
        dest.writeString(this.style);
        // The flags are passed on unchanged to the nested Data object.
        dest.writeParcelable(this.data, flags);
        dest.writeString(this.errorMessage);
        dest.writeInt(this.priority);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RemoteValidation> CREATOR = new Creator<RemoteValidation>() {
        @Override
        public RemoteValidation createFromParcel(Parcel source) {
            return new RemoteValidation(source);
        }

        @Override
        public RemoteValidation[] newArray(int size) {
            return new RemoteValidation[size];
        }
    };

    public RemoteValidation(final String id, final String type, final String target, final String style,
        final Data data, final String errorMessage, final int priority) {
        this.id = id;
        this.type = type;
        this.target = target;
        this.style = style;
        this.data = data;
        this.errorMessage = errorMessage;
        this.priority = priority;
    }

}
