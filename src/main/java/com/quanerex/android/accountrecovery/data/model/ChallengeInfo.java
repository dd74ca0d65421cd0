/*
 * Parcelable holder for one deeplink string. The constructor does no not-null check, so deeplink
 * may be null. equals goes through the LandingUtils helper, and hashCode returns 0 for a null
 * deeplink.
 */
package com.quanerex.android.accountrecovery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

@Model
public final class ChallengeInfo implements Parcelable {
    public static final Parcelable.Creator<ChallengeInfo> CREATOR = new Parcelable.Creator<ChallengeInfo>() {
        @Override
        public ChallengeInfo createFromParcel(Parcel parcel) {
            // Reads back the single string that writeToParcel writes, so a null deeplink comes
            // back as null.
            return new ChallengeInfo(parcel.readString());
        }

        @Override
        public ChallengeInfo[] newArray(int size) {
            return new ChallengeInfo[size];
        }
    };
    private final String deeplink;

    @Override
    public final boolean equals(Object obj) {
        boolean z;
        if (this != obj) {
            // The same instance is equal. Otherwise only another ChallengeInfo whose deeplink
            // compares equal through the LandingUtils helper counts as equal.
            z = obj instanceof ChallengeInfo ? LandingUtils.equalsNullSafe(this.deeplink, ((ChallengeInfo) obj).deeplink) : false;
        } else {
            z = true;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        String str = this.deeplink;
        if (str != null) {
            return str.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = CameraOptionsHelper.createStringBuilder("ChallengeInfo(deeplink=");
        return androidx.camera.core.processing.i.k(builder, this.deeplink, ')');
    }

    public final String getDeeplink() {
        return this.deeplink;
    }

    public ChallengeInfo(String str) {
        this.deeplink = str;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i2) {
        // Only the parcel goes to the not-null check; the deeplink field may still be null here.
        LandingUtils.checkParameterNotNull(parcel, "out");
        parcel.writeString(this.deeplink);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }
}
