/*
 * Mutable Parcelable location sample with nullable boxed coordinates, distance, accuracy and
 * timestamp, plus a mock flag. writeToParcel puts a presence byte before each nullable field, 0
 * for null or 1 followed by the value. The Parcel constructor reads the same markers in the same
 * order, so nulls survive the trip. The primitive mock flag is written last as a single byte.
 */
package com.tortadex.driver.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public class PositionDTO implements Parcelable {

    private Double latitude;
    private Double longitude;
    private Float distance;
    private boolean isMock;
    private Float accuracy;
    private Long timeInMillis;

    /**
     * Leaves every boxed field null and isMock false, to be filled through setters.
     */
    public PositionDTO() {
    }

    @Override
    public String toString() {
        return "PositionDTO{" + "latitude="
            + latitude + ", longitude="
            + longitude + ", distance="
            + distance + ", isMock="
            + isMock + ", accuracy="
            + accuracy + ", timeInMillis="
            + timeInMillis + '}';
    }

    public static final Parcelable.Creator<PositionDTO> CREATOR = new Parcelable.Creator<PositionDTO>() {

        @Override
        public PositionDTO createFromParcel(final Parcel source) {
            return new PositionDTO(source);
        }

        @Override
        public PositionDTO[] newArray(final int size) {
            return new PositionDTO[size];
        }
    };

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Parcel order is latitude, longitude, distance, accuracy, timeInMillis, then isMock,
        // which differs from the field declaration order, and the reader must follow it. For
        // example, latitude 1.5 with all others null and isMock true writes 1, 1.5, 0, 0, 0, 0, 1.
        if (latitude == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(latitude);
        }
        if (longitude == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(longitude);
        }
        if (distance == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(distance);
        }
        if (accuracy == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(accuracy);
        }
        if (timeInMillis == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(timeInMillis);
        }
        // True becomes 1 and false 0; the reader treats any nonzero byte as true.
        dest.writeByte((byte) (isMock ? 1 : 0));
    }

    /**
     * Sets only the coordinates and the mock flag; distance, accuracy and timeInMillis stay null.
     */
    public PositionDTO(final Double latitude, final Double longitude, final boolean isMock) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.isMock = isMock;
    }

    public PositionDTO(final Parcel parcel) {
        // A 0 marker means no value follows, so nothing more is read for that field; any other
        // marker means the next value belongs to it.
        if (parcel.readByte() == 0) {
            this.latitude = null;
        } else {
            this.latitude = parcel.readDouble();
        }
        if (parcel.readByte() == 0) {
            this.longitude = null;
        } else {
            this.longitude = parcel.readDouble();
        }
        if (parcel.readByte() == 0) {
            this.distance = null;
        } else {
            this.distance = parcel.readFloat();
        }
        if (parcel.readByte() == 0) {
            this.accuracy = null;
        } else {
            this.accuracy = parcel.readFloat();
        }
        if (parcel.readByte() == 0) {
            this.timeInMillis = null;
        } else {
            this.timeInMillis = parcel.readLong();
        }
        this.isMock = parcel.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Float getAccuracy() {
        return accuracy;
    }

    public Float getDistance() {
        return distance;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Long getTimeInMillis() {
        return timeInMillis;
    }

    public boolean isMock() {
        return isMock;
    }

    public void setAccuracy(final Float accuracy) {
        this.accuracy = accuracy;
    }

    public void setDistance(final Float distance) {
        this.distance = distance;
    }

    public void setLatitude(final Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(final Double longitude) {
        this.longitude = longitude;
    }

    public void setMock(final boolean isMock) {
        this.isMock = isMock;
    }

    public void setTimeInMillis(final Long timeInMillis) {
        this.timeInMillis = timeInMillis;
    }
}
