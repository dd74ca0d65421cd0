/*
 * Describes a failed request as a parcelable value: a kind string, a message, an optional status
 * code, a business message and an optional screen status. getType turns a thrown error into one of
 * five kind strings that a caller can pass as the type argument. equals, hashCode and toString all
 * cover the same five fields. writeToParcel flattens them in a fixed order so the value can be
 * passed between Android components.
 */
package com.quanerex.android.portable_widget.dtos.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.portable_widget.dtos.PortableWidgetParcelCreator;

@Model
public final class ErrorResponse implements Parcelable {

    private final String message;
    private final Integer statusCode;
    public final String type;
    public final String businessMessage;
    private final Integer screenStatus;
    /**
     * These five strings are what getType returns; the constructor does not check that type is one
     * of them, so any string or null can be stored.
     */
    public static final String SERVICE_ERROR = "service";
    public static final String PARSING_ERROR = "parsing";
    public static final String TIMEOUT_ERROR = "timeout";
    public static final String CONNECTION_ERROR = "connection";
    public static final String UNKNOWN_ERROR = "unknown";
    public static final ErrorResponseCompanion Companion = new ErrorResponseCompanion();

    /**
     * Rebuilds instances from a parcel; it has to read the values back in exactly the order
     * writeToParcel writes them, or every field after the first mismatch is misread.
     */
    public static final Creator<ErrorResponse> CREATOR = new PortableWidgetParcelCreator(5);

    public ErrorResponse(final String type, final String message, final Integer statusCode, final String businessMessage,
                         final Integer screenStatus) {
        this.type = type;
        this.message = message;
        this.statusCode = statusCode;
        this.businessMessage = businessMessage;
        this.screenStatus = screenStatus;
    }

    @Override
    public String toString() {
        return "ErrorResponse(type=" + this.type + ", message=" + this.message + ", statusCode=" + this.statusCode + ", businessMessage=" + this.businessMessage + ", screenStatus=" + this.screenStatus + ")";
    }

    /**
     * The kind of a failed call: an HTTP error answer is "service", a timeout "timeout", no
     * network or another I/O failure "connection", an unreadable answer "parsing", anything else
     * "unknown".
     */
    public static String getType(final Throwable error) {
        if (error instanceof retrofit2.HttpException) {
            return SERVICE_ERROR;
        }
        // This test must stay ahead of the IOException test, because both timeout classes extend
        // IOException; moved below it, a SocketTimeoutException would be reported as "connection"
        // instead of "timeout". A null error fails every instanceof test and ends up as "unknown".
        if (error instanceof java.net.SocketTimeoutException || error instanceof java.io.InterruptedIOException) {
            return TIMEOUT_ERROR;
        }
        if (error instanceof java.io.IOException) {
            return CONNECTION_ERROR;
        }
        // Reached only for errors that are not I/O failures; any IllegalStateException, not only
        // one raised while reading a response, is reported as "parsing".
        if (error instanceof com.google.gson.JsonParseException || error instanceof IllegalStateException) {
            return PARSING_ERROR;
        }
        return UNKNOWN_ERROR;
    }

    public final String getMessage() {
        return this.message;
    }

    public final Integer getStatusCode() {
        return this.statusCode;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Two instances are equal only when all five fields match, including the private status code
     * and screen status that have no public field.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ErrorResponse)) {
            return false;
        }
        ErrorResponse errorresponse = (ErrorResponse) other;
        if (!LandingUtils.equalsNullSafe(this.type, errorresponse.type)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.message, errorresponse.message)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.statusCode, errorresponse.statusCode)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.businessMessage, errorresponse.businessMessage)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.screenStatus, errorresponse.screenStatus)) {
            return false;
        }
        return true;
    }

    /**
     * Mixes the same five fields as equals with the usual 31 multiplier, and a null field adds 0,
     * so equal objects hash alike; for example, an instance whose five fields are all null hashes
     * to 0.
     */
    public int hashCode() {
        int result = this.type == null ? 0 : this.type.hashCode();
        result = result * 31 + (this.message == null ? 0 : this.message.hashCode());
        result = result * 31 + (this.statusCode == null ? 0 : this.statusCode.hashCode());
        result = result * 31 + (this.businessMessage == null ? 0 : this.businessMessage.hashCode());
        result = result * 31 + (this.screenStatus == null ? 0 : this.screenStatus.hashCode());
        return result;
    }

    /**
     * The order of the writes is the parcel layout. Each nullable Integer is written as a flag, 0
     * for null and 1 for present, and its value follows only when present; for example, statusCode
     * 404 writes 1 then 404, while a null statusCode writes only 0.
     */
    public void writeToParcel(final Parcel out, final int flags) {
        LandingUtils.checkParameterNotNull(out, "out");
        out.writeString(this.type);
        out.writeString(this.message);
        if (this.statusCode == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(this.statusCode.intValue());
        }
        out.writeString(this.businessMessage);
        if (this.screenStatus == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(this.screenStatus.intValue());
        }
    }
}
