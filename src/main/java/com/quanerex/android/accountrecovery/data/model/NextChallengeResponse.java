/*
 * Parcelable response carrying one required deeplink string. The constructor passes deeplink to
 * the not-null check, and hashCode then calls deeplink.hashCode() with no null branch. Equality
 * rests on the deeplink alone.
 */
package com.quanerex.android.accountrecovery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

@Model
public final class NextChallengeResponse implements Parcelable {
    public static final Parcelable.Creator<NextChallengeResponse> CREATOR = new Parcelable.Creator<NextChallengeResponse>() {
        @Override
        public NextChallengeResponse createFromParcel(Parcel parcel) {
            // CREATOR rebuilds the object through the constructor, so the string read from the
            // parcel also goes through the not-null check.
            return new NextChallengeResponse(parcel.readString());
        }

        @Override
        public NextChallengeResponse[] newArray(int size) {
            return new NextChallengeResponse[size];
        }
    };
    private final String deeplink;

    @Override
    public final boolean equals(Object obj) {
        boolean z;
        if (this != obj) {
            // Equal when it is the same instance, or another NextChallengeResponse whose deeplink
            // compares equal through the LandingUtils helper.
            z = obj instanceof NextChallengeResponse ? LandingUtils.equalsNullSafe(this.deeplink, ((NextChallengeResponse) obj).deeplink) : false;
            return z;
        }
        z = true;
        return z;
    }

    @Override
    public final int hashCode() {
        return this.deeplink.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = CameraOptionsHelper.createStringBuilder("NextChallengeResponse(deeplink=");
        return androidx.camera.core.processing.i.k(builder, this.deeplink, ')');
    }

    public final String getDeeplink() {
        return this.deeplink;
    }

    public NextChallengeResponse(String str) {
        LandingUtils.checkParameterNotNull(str, "deeplink");
        this.deeplink = str;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i2) {
        LandingUtils.checkParameterNotNull(parcel, "out");
        // Writes only the deeplink, which is the single value CREATOR reads back.
        parcel.writeString(this.deeplink);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }
}
