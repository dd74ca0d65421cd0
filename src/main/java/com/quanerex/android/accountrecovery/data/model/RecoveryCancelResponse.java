/*
 * Server response for cancelling a recovery, holding a single message string under the "message"
 * JSON key. It travels through a Parcel as that one string, and equals and hashCode depend on the
 * message alone.
 */
package com.quanerex.android.accountrecovery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

@Model
public final class RecoveryCancelResponse implements Parcelable {

    @SerializedName("message")
    private final String message;

    public static final Parcelable.Creator<RecoveryCancelResponse> CREATOR = new Parcelable.Creator<RecoveryCancelResponse>() {
        @Override
        public RecoveryCancelResponse createFromParcel(Parcel parcel) {
            // The parcel holds only the message, which writeToParcel writes as a single string.
            return new RecoveryCancelResponse(parcel.readString());
        }

        @Override
        public RecoveryCancelResponse[] newArray(int size) {
            return new RecoveryCancelResponse[size];
        }
    };

    /**
     * message goes through LandingUtils.checkParameterNotNull, and hashCode reads it directly on
     * that basis.
     */
    public RecoveryCancelResponse(String message) {
        LandingUtils.checkParameterNotNull(message, "message");
        this.message = message;
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = CameraOptionsHelper.createStringBuilder("RecoveryCancelResponse(message=");
        return androidx.camera.core.processing.i.k(sb, this.message, ')');
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Equal messages give equal hashes, matching equals, which compares nothing else.
        return this.message.hashCode();
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecoveryCancelResponse)) {
            return false;
        }
        RecoveryCancelResponse recoveryCancelResponse = (RecoveryCancelResponse) obj;
        if (!LandingUtils.equalsNullSafe(this.message, recoveryCancelResponse.message)) {
            return false;
        }
        return true;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        LandingUtils.checkParameterNotNull(parcel, "out");
        parcel.writeString(this.message);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }
}
