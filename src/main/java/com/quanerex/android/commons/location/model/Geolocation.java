package com.quanerex.android.commons.location.model;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.Date;

/**
 * A model to store the geolocation data of the user.
 * <p>
 * It stores the <i>latitude</i> and <i>longitude</i> of the user, and also saves the <i>creation date</i>
 * truncated to the hour.
 * <p>
 * The model provides a method to validate if the user location is expired. The validation is 6 months
 * after the creation date.
 */
public class Geolocation implements Parcelable {

    /**
     * Integer codes used to parcel the nullable hasAccuracy: -1 null, 0 false, 1 true.
     */
    private static final int FALSE = 0;
    private static final int SIX_MONTHS = 6;
    private static final int TRUE = 1;

    private double latitude;
    private double longitude;
    private Boolean hasAccuracy;
    private Long elapsedRealtimeNanos;

    @SerializedName("creationDate")
    private Date creationDate;

    private GeolocationProviders provider;

    /**
     * It will set the latitude and longitude to 0.
     */
    public Geolocation() {
    }

    /**
     * Initializes the object with a latitude, longitude and a creation date.
     *
     * @param latitude  latitude of the user location
     * @param longitude longitude of the user location
     */
    public Geolocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        // The creation date is truncated to the hour. For example, 14:37:52.123 becomes
        // 14:00:00.000.
        this.creationDate = truncateToHour(Calendar.getInstance());
    }

    /**
     * Initializes the object with a latitude, longitude, provider and a creation date.
     *
     * @param location the Location returned from the FusedLocationProvider API.
     */
    public Geolocation(Location location, GeolocationProviders provider) {
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
        this.creationDate = truncateToHour(Calendar.getInstance());

        this.provider = provider;
        this.hasAccuracy = location.hasAccuracy();
        this.elapsedRealtimeNanos = location.getElapsedRealtimeNanos();
    }

    /**
     * Creates a Date object from the specified calendar with its minutes, seconds and milliseconds set to 0.
     *
     * @param calendar the Calendar from which we will create the Date object.
     * @return a date object from the calendar truncated to hour.
     */
    public final Date truncateToHour(final Calendar calendar) {
        // Mutates the calendar passed in. Both callers pass a fresh Calendar.getInstance(), so no
        // shared state is altered.
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * @return the latitude of the geolocation point
     */
    public final double getLatitude() {
        return latitude;
    }

    /**
     * @return the longitude of the geolocation point
     */
    public final double getLongitude() {
        return longitude;
    }

    /**
     * Used to know if a Geolocation is expired or not.
     *
     * @return {@code true} if geolocation is older than 6 months
     */
    public final boolean isExpired() {
        // Expiry is measured in calendar months back from now. For example, a location created in
        // month 3 is expired once the current time is past the same instant in month 9. A null
        // creationDate never expires.
        Calendar sixMonths = Calendar.getInstance();
        sixMonths.add(Calendar.MONTH, -6);
        Date sixMonthsAgo = sixMonths.getTime();
        return creationDate != null && creationDate.before(sixMonthsAgo);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "Geolocation{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                ", creationDate=" + creationDate +
                ", provider=" + provider +
                ", hasAccuracy=" + hasAccuracy +
                ", elapsedRealtimeNanos=" + elapsedRealtimeNanos +
                '}';
    }

    /**
     * Read order must match writeToParcel exactly: latitude, longitude, date, provider, accuracy,
     * elapsed time. -1 marks null in each slot.
     */
    public Geolocation(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
        long tempDate = in.readLong();
        creationDate = tempDate == -1 ? null : new Date(tempDate);
        int tempProvider = in.readInt();
        // The provider travels as its enum ordinal, so reordering GeolocationProviders changes
        // what a parcel decodes to.
        provider = tempProvider == -1 ? null : GeolocationProviders.values()[tempProvider];
        int tempAccuracy = in.readInt();
        // Any nonzero value other than -1 decodes as true.
        hasAccuracy = tempAccuracy == -1 ? null : tempAccuracy != 0;
        long tempElapsedTime = in.readLong();
        // -1 is reserved as the null marker, so a stored value of exactly -1 reads back as null.
        elapsedRealtimeNanos = tempElapsedTime == -1 ? null : tempElapsedTime;
    }

    public static final Creator<Geolocation> CREATOR = new Creator<Geolocation>() {
        @Override
        public Geolocation createFromParcel(Parcel in) {
            return new Geolocation(in);
        }

        @Override
        public Geolocation[] newArray(int size) {
            return new Geolocation[size];
        }
    };

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        // For the Date, this means a time exactly -1 ms also reads back as null.
        dest.writeLong(creationDate == null ? -1 : creationDate.getTime());
        dest.writeInt(provider == null ? -1 : provider.ordinal());
        dest.writeInt(hasAccuracy == null ? -1 : (hasAccuracy ? TRUE : FALSE));
        dest.writeLong(elapsedRealtimeNanos == null ? -1 : elapsedRealtimeNanos);
    }

    public final void setProvider(GeolocationProviders provider) {
        this.provider = provider;
    }
}
