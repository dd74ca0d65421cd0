/*
 * Wraps one URI string, read from JSON key "uri", as a Parcelable value object that is compared
 * and hashed by that string alone.
 */
package com.quanerex.android.hub.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

public final class Link2 implements Parcelable {

    /**
     * Selector 0 in ModelCreator reads a single string and passes it to the constructor, matching
     * writeToParcel below.
     */
    public static final Parcelable.Creator<Link2> CREATOR = new ModelCreator(0);

    @SerializedName("uri")
    private final String uri;

    public Link2(String uri) {
        LandingUtils.checkNotNull(uri, "uri");
        this.uri = uri;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Link2)) {
            return false;
        }
        return LandingUtils.equalsNullSafe(this.uri, ((Link2) obj).uri);
    }

    @Override
    public int hashCode() {
        return this.uri.hashCode();
    }

    /**
     * The label printed is Link, not Link2.
     */
    @Override
    public String toString() {
        return CameraOptionsHelper.concat("Link(uri=", this.uri, ")");
    }

    public final String getUri() {
        return this.uri;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        // The single string written here is the only thing ModelCreator case 0 reads back.
        LandingUtils.checkNotNull(parcel, "out");
        parcel.writeString(this.uri);
    }
}
