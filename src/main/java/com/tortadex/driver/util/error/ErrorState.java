/*
 * Parcelable snapshot of a failed request: its error type, HTTP status code and an optional parsed
 * error message. It is built from a RequestException, and its fields are written and read in the
 * same order so the state survives a trip through a Parcel.
 */
package com.tortadex.driver.util.error;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.restclient.adapter.bus.entity.RequestException;

import okhttp3.Response;

@Model
public class ErrorState implements Parcelable {

    private final
    @ErrorType
    int errorType;
    /**
     * Stays 0, and errorMessage stays null, when the exception has no response, as with network
     * errors.
     */
    private int errorCode;
    private
    @Nullable ErrorMessage errorMessage;

    public ErrorState(RequestException exception) {
        errorType = ErrorUtils.getErrorType(exception);
        Response response = exception.getResponse();
        if(response != null) {
            errorCode = response.code();
            // An empty body or a parse failure leaves errorMessage null rather than throwing.
            errorMessage = ErrorUtils.extractError(exception, ErrorMessage.class);
        }
    }

    @Override
    public String toString() {
        return "ErrorState{" +
                "errorType=" + errorType +
                ", errorCode=" + errorCode +
                ", errorMessage=" + errorMessage +
                '}';
    }

    /**
     * Reads fields in the order writeToParcel writes them: type, code, then message; changing one
     * side alone would misread the parcel.
     */
    public ErrorState(Parcel in) {
        errorType = in.readInt();
        errorCode = in.readInt();
        errorMessage = in.readParcelable(ErrorMessage.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errorType);
        dest.writeInt(errorCode);
        dest.writeParcelable(errorMessage, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ErrorState> CREATOR = new Creator<ErrorState>() {
        @Override
        public ErrorState createFromParcel(Parcel in) {
            return new ErrorState(in);
        }

        @Override
        public ErrorState[] newArray(int size) {
            return new ErrorState[size];
        }
    };

    public int getErrorCode() {
        return errorCode;
    }

    @Nullable
    public ErrorMessage getErrorMessage() {
        return errorMessage;
    }

    @ErrorType
    public int getErrorType() {
        return errorType;
    }
}
