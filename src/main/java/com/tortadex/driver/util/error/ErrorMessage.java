/*
 * Parcelable holder for one error message string, which ErrorState fills by parsing a failed
 * response's JSON body and carries across parcels.
 */
package com.tortadex.driver.util.error;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public class ErrorMessage implements Parcelable {

    private final String message;

    /**
     * Reads back the one string that writeToParcel writes; the parcel may yield null, and
     * getMessage then returns null.
     */
    public ErrorMessage(Parcel in) {
        message = in.readString();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(message);
    }

    public static final Creator<ErrorMessage> CREATOR = new Creator<ErrorMessage>() {
        @Override
        public ErrorMessage createFromParcel(final Parcel in) {
            return new ErrorMessage(in);
        }

        @Override
        public ErrorMessage[] newArray(final int size) {
            return new ErrorMessage[size];
        }
    };

    @Override
    public String toString() {
        return "ErrorMessage{" +
                "message='" + message + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getMessage() {
        return message;
    }

}
