/*
 * Immutable holder for a connection's id, a force-sync flag and the next step's id. Its only
 * constructor reads from a Parcel, in the same order that writeToParcel writes: id, flag,
 * nextStep.
 */
package com.tortadex.driver.model.step;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public class ConnectionDTO implements Parcelable {

    private final String id;
    private final boolean forceSync;
    private final String nextStep;

    public ConnectionDTO(final Parcel in) {
        id = in.readString();
        // The flag is stored as one byte; any non-zero value means true.
        forceSync = in.readByte() != 0;
        nextStep = in.readString();
    }

    @Override
    public String toString() {
        return "ConnectionDTO{" +
                "id='" + id + '\'' +
                ", forceSync=" + forceSync +
                ", nextStep='" + nextStep + '\'' +
                '}';
    }

    public String getId() {
        return id;
    }

    public boolean isForceSync() {
        return forceSync;
    }

    public String getNextStep() {
        return nextStep;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id, the flag as 1 or 0, then nextStep, which mirrors the constructor.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(id);
        dest.writeByte((byte) (forceSync ? 1 : 0));
        dest.writeString(nextStep);
    }

    /**
     * Parcel reads of this type, such as readParcelable or createTypedArrayList, build instances
     * through this CREATOR.
     */
    public static final Parcelable.Creator<ConnectionDTO> CREATOR = new Parcelable.Creator<ConnectionDTO>() {
        @Override
        public ConnectionDTO createFromParcel(final Parcel in) {
            return new ConnectionDTO(in);
        }

        @Override
        public ConnectionDTO[] newArray(final int size) {
            return new ConnectionDTO[size];
        }
    };
}
