/*
 * Holds a request id, status, message, interval and retry limit for a polling view, parcelled
 * after the base model's state. writeToParcel appends three strings, a long and an int, and the
 * parcel constructor reads the same types in the same order after super(parcel). A change of type
 * or order on one side shifts every later read on the other.
 */
package com.quanerex.android.remedies.models.dto;

import android.os.Parcel;

import com.google.android.gms.common.annotation.KeepName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * DTO class to describe a polling view
 */
@KeepName
@Model
public final class PollingModel extends AbstractModel {
    private String requestId;
    private String status;
    private String message;
    /**
     * Parcelled with writeLong and readLong; switching one side to an int would misalign the
     * maxRetry read that follows.
     */
    private long interval;
    /**
     * Parcelled as an int and 0 for a default-constructed model.
     */
    private int maxRetry;

    /**
     * Creator
     */
    public static final PollingModelCreator CREATOR = PollingModelCreator.INSTANCE;

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Example: '<base text> - PollingModel(requestId=..., status=..., message=..., interval=0,
     * maxRetry=0)' for a default-constructed model.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString()).append(" - PollingModel(");
        sb.append("requestId=").append(this.requestId).append(", ");
        sb.append("status=").append(this.status).append(", ");
        sb.append("message=").append(this.message).append(", ");
        sb.append("interval=").append(this.interval).append(", ");
        sb.append("maxRetry=").append(this.maxRetry);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        super.writeToParcel(parcel, flags);

        parcel.writeString(this.requestId);
        parcel.writeString(this.status);
        parcel.writeString(this.message);
        parcel.writeLong(this.interval);
        parcel.writeInt(this.maxRetry);
    }

    /**
     * Strings come back null where null was written; numbers keep their exact values.
     */
    public PollingModel(Parcel parcel) {
        super(parcel);
        LandingUtils.checkParameterNotNull(parcel, "parcel");

        this.requestId = parcel.readString();
        this.status = parcel.readString();
        this.message = parcel.readString();
        this.interval = parcel.readLong();
        this.maxRetry = parcel.readInt();
    }

    public PollingModel() {
    }

    public final long getInterval() {
        return this.interval;
    }

    public final int getMaxRetry() {
        return this.maxRetry;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getRequestId() {
        return this.requestId;
    }
}
