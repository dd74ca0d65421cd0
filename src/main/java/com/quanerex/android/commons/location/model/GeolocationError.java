package com.quanerex.android.commons.location.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Error model used by geolocation providers to publish the result to the Event Bus.
 * <p>
 * The model will store the {@link GeolocationProviders} that threw the error, and also the
 * {@link GeolocationErrorId} with the error that occurred on the provider.
 */
public class GeolocationError implements Parcelable {

    private String message;
    private GeolocationErrorId cause;
    private GeolocationProviders provider;
    /**
     * The exception is never parcelled, so it is null after a Parcel round trip.
     */
    private Exception exception;

    /**
     * Creates a GeolocationError keeping the exception that caused it. The exception is not written to a Parcel.
     *
     * @param provider  the {@link GeolocationProviders} that threw the error.
     * @param message   the description of the error.
     * @param cause     the {@link GeolocationErrorId} that caused the error.
     * @param exception the exception with the stack trace
     */
    public GeolocationError(GeolocationProviders provider, String message, GeolocationErrorId cause, Exception exception) {
        this(provider, message, cause);
        this.exception = exception;
    }

    /**
     * Default constructor used to create a GeolocationError.
     *
     * @param provider the {@link GeolocationProviders} that threw the error.
     * @param message  the description of the error.
     * @param cause    the {@link GeolocationErrorId} that caused the error.
     */
    public GeolocationError(GeolocationProviders provider, String message, GeolocationErrorId cause) {
        this.provider = provider;
        this.message = message;
        this.cause = cause;
    }

    /**
     * @return the description of the error that occurred and threw the error
     */
    public final String getMessage() {
        return message;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "GeolocationError{" +
                "provider='" + provider + '\'' +
                ", message='" + message + '\'' +
                ", cause=" + cause +
                '}';
    }

    /**
     * Reads in the same order writeToParcel writes: message, cause ordinal, provider ordinal. -1
     * decodes to null.
     */
    public GeolocationError(Parcel in) {
        message = in.readString();
        int causeOrdinal = in.readInt();
        // Enum ordinals are used, so reordering GeolocationErrorId or GeolocationProviders changes
        // decoded values.
        cause = causeOrdinal == -1 ? null : GeolocationErrorId.values()[causeOrdinal];
        int geolocationProvider = in.readInt();
        provider = geolocationProvider == -1 ? null : GeolocationProviders.values()[geolocationProvider];
    }

    public static final Creator<GeolocationError> CREATOR = new Creator<GeolocationError>() {
        @Override
        public GeolocationError createFromParcel(Parcel in) {
            return new GeolocationError(in);
        }

        @Override
        public GeolocationError[] newArray(int size) {
            return new GeolocationError[size];
        }
    };

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeInt(cause == null ? -1 : cause.ordinal());
        dest.writeInt(provider == null ? -1 : provider.ordinal());
    }
}
