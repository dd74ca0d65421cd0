/*
 * Parcelable notification model holding four text fields plus a track object and a data object,
 * each nested object parcelled with its own class loader. The constructor and writeToParcel must
 * keep the same field order. Equality and hashing look only at the four strings, so two
 * notifications that differ just in tracks or data count as equal and share a hash.
 */
package com.tortadex.driver.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tortadex.driver.model.tracks.TrackDTO;
import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public class DriverNotification implements Parcelable {
    private final String title;
    private final String description;
    private final String imageId;
    private final String currentStep;
    private final TrackDTO tracks;
    private final DriverNotificationDataDTO data;

    /**
     * Field order mirrors writeToParcel: title, description, imageId, currentStep, then tracks and
     * data; the class loader of each nested type is passed so that its CREATOR can be found.
     */
    public DriverNotification(final Parcel in) {
        title = in.readString();
        description = in.readString();
        imageId = in.readString();
        currentStep = in.readString();
        tracks = in.readParcelable(TrackDTO.class.getClassLoader());
        data = in.readParcelable(DriverNotificationDataDTO.class.getClassLoader());
    }

    /**
     * Each string is compared null-safely, and two nulls count as equal; tracks and data are left
     * out, matching hashCode, so equal objects always hash alike.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final DriverNotification that = (DriverNotification) o;

        if (!(title != null ? title.equals(that.title) : that.title == null)) {
            return false;
        }
        if (!(description != null ? description.equals(that.description) : that.description == null)) {
            return false;
        }
        if (!(imageId != null ? imageId.equals(that.imageId) : that.imageId == null)) {
            return false;
        }
        return (currentStep != null ? currentStep.equals(that.currentStep) : that.currentStep == null);
    }

    @Override
    public int hashCode() {
        // Combines the same four strings that equals uses with the usual multiplier of 31, a null
        // adding 0; for example all four null gives 0, and a title of "a" with the rest null gives
        // 97 times 31 cubed, 2889727.
        final int SALT_HASH = 31;
        int result = title != null ? title.hashCode() : 0;
        result = SALT_HASH * result + (description != null ? description.hashCode() : 0);
        result = SALT_HASH * result + (imageId != null ? imageId.hashCode() : 0);
        result = SALT_HASH * result + (currentStep != null ? currentStep.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DriverNotification{" + "title='"
            + title + '\''
            + ", description='"
            + description + '\''
            + ", imageId='"
            + imageId + '\''
            + ", currentStep='"
            + currentStep + '\''
            + ", tracks="
            + tracks
            + ", data="
            + data + '}';
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(imageId);
        dest.writeString(currentStep);
        // The nested objects go after the four strings, in the order the constructor reads them
        // back.
        dest.writeParcelable(tracks, flags);
        dest.writeParcelable(data, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DriverNotification> CREATOR = new Creator<DriverNotification>() {
        @Override
        public DriverNotification createFromParcel(final Parcel in) {
            return new DriverNotification(in);
        }

        @Override
        public DriverNotification[] newArray(final int size) {
            return new DriverNotification[size];
        }
    };

    public String getCurrentStep() {
        return currentStep;
    }

    public DriverNotificationDataDTO getData() {
        return data;
    }

    public String getDescription() {
        return description;
    }

    public String getImageId() {
        return imageId;
    }

    public String getTitle() {
        return title;
    }

    public TrackDTO getTracks() {
        return tracks;
    }
}
