/*
 * Parcelable holder of a list of image identifiers to preload and a cache version number, rebuilt
 * from a Parcel by its constructor through CREATOR and written back by writeToParcel.
 */
package com.tortadex.driver.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.util.List;

@Model
public class ApplicationConfig implements Parcelable {

    private final List<String> imagesToPreload;
    private final long imagesCacheVersion;

    /**
     * Reads in the same order writeToParcel writes, first the string list and then the long;
     * changing either side alone would misread the fields that follow.
     */
    public ApplicationConfig(final Parcel in) {
        imagesToPreload = in.createStringArrayList();
        imagesCacheVersion = in.readLong();
    }

    @Override
    public String toString() {
        return "ApplicationConfig{" + "imagesToPreload="
            + imagesToPreload
            + ", imagesCacheVersion="
            + imagesCacheVersion + '}';
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeStringList(imagesToPreload);
        dest.writeLong(imagesCacheVersion);
    }

    @Override
    public int describeContents() {
        // Nothing written holds file descriptors, so the content flags are 0.
        return 0;
    }

    public static final Creator<ApplicationConfig> CREATOR = new Creator<ApplicationConfig>() {
        @Override
        public ApplicationConfig createFromParcel(final Parcel in) {
            return new ApplicationConfig(in);
        }

        @Override
        public ApplicationConfig[] newArray(final int size) {
            return new ApplicationConfig[size];
        }
    };

    public long getImagesCacheVersion() {
        return imagesCacheVersion;
    }

    public List<String> getImagesToPreload() {
        return imagesToPreload;
    }
}
