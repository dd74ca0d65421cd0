/*
 * Carries a result asset's feedback settings across a Parcel. The Parcel constructor reads the
 * five fields in exactly the order writeToParcel writes them: enabled, title, subtitle, duration,
 * displayTime. After construction the values are only read through the getters.
 */
package com.quanerex.android.remedies.models.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;

/**
 * The feedback of a picture's result asset: whether it shows, its title and subtitle, how long
 * its animation lasts and how long it stays before the next step (ms).
 */
@Model
public final class FeedbackModel implements Parcelable {
    private boolean enabled;
    private String title;
    private String subtitle;
    private long duration;
    private long displayTime;

    public static final Creator<FeedbackModel> CREATOR = new Creator<FeedbackModel>() {
        @Override
        public FeedbackModel createFromParcel(Parcel parcel) {
            return new FeedbackModel(parcel);
        }

        @Override
        public FeedbackModel[] newArray(int size) {
            return new FeedbackModel[size];
        }
    };

    /**
     * Leaves enabled false, both strings null and both times 0.
     */
    public FeedbackModel() {
    }

    public FeedbackModel(Parcel parcel) {
        // Any nonzero byte reads as true, matching the 1 or 0 written for enabled.
        this.enabled = parcel.readByte() != 0;
        this.title = parcel.readString();
        this.subtitle = parcel.readString();
        this.duration = parcel.readLong();
        this.displayTime = parcel.readLong();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public long getDuration() {
        return duration;
    }

    public long getDisplayTime() {
        return displayTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Changing the order or type of any write here without changing the constructor's reads
        // shifts every later field; for example, a swapped title and subtitle come back exchanged.
        parcel.writeByte(enabled ? (byte) 1 : 0);
        parcel.writeString(title);
        parcel.writeString(subtitle);
        parcel.writeLong(duration);
        parcel.writeLong(displayTime);
    }
}
