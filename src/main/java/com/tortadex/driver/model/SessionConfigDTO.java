/*
 * Parcelable session configuration holding an expiration time in milliseconds and a nested modal
 * for session expiry, filled from JSON and copied through a Parcel.
 */
package com.tortadex.driver.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.tortadex.driver.model.list.ModalDTO;
import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public class SessionConfigDTO implements Parcelable {

    /**
     * The JSON key expiration_date is read into this long; the value is stored as received, with
     * no unit conversion here.
     */
    @SerializedName("expiration_date")
    private final long expirationDateInMillis;
    private final ModalDTO sessionExpiredModal;

    public SessionConfigDTO(final Parcel in) {
        // Reads the long before the modal, matching writeToParcel; the ModalDTO class loader lets
        // the nested parcelable be found.
        expirationDateInMillis = in.readLong();
        sessionExpiredModal = in.readParcelable(ModalDTO.class.getClassLoader());
    }

    @Override
    public String toString() {
        return "SessionConfigDTO{" + "expirationDateInMillis="
            + expirationDateInMillis + ", sessionExpiredModal="
            + sessionExpiredModal + '}';
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeLong(expirationDateInMillis);
        dest.writeParcelable(sessionExpiredModal, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SessionConfigDTO> CREATOR = new Creator<SessionConfigDTO>() {
        @Override
        public SessionConfigDTO createFromParcel(final Parcel in) {
            return new SessionConfigDTO(in);
        }

        @Override
        public SessionConfigDTO[] newArray(final int size) {
            return new SessionConfigDTO[size];
        }
    };

    public long getExpirationDateInMillis() {
        return expirationDateInMillis;
    }

    public ModalDTO getSessionExpiredModal() {
        return sessionExpiredModal;
    }
}
