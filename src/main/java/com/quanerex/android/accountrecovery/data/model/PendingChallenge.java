/*
 * Pairs a required challenge type string with a required ChallengeInfo, parcels both, and reports
 * whether that info holds a usable deeplink. The parcel carries the type string first, followed by
 * ChallengeInfo's own value written in place by its writeToParcel. CREATOR reads them back in that
 * order through ChallengeInfo.CREATOR. Equality and hashing cover type and info together.
 */
package com.quanerex.android.accountrecovery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.text.StringsKt;

import unnamed.CameraOptionsHelper;

@Model
public final class PendingChallenge implements Parcelable {
    public static final Parcelable.Creator<PendingChallenge> CREATOR = new Parcelable.Creator<PendingChallenge>() {
        @Override
        public PendingChallenge createFromParcel(Parcel parcel) {
            // ChallengeInfo.CREATOR reads straight from the same parcel, which matches the inline
            // write in writeToParcel. The two must stay in step, or the type and deeplink would be
            // misread.
            return new PendingChallenge(parcel.readString(), ChallengeInfo.CREATOR.createFromParcel(parcel));
        }

        @Override
        public PendingChallenge[] newArray(int size) {
            return new PendingChallenge[size];
        }
    };
    private final ChallengeInfo info;
    private final String type;

    @Override
    public final boolean equals(Object obj) {
        boolean z;
        if (this != obj) {
            if (obj instanceof PendingChallenge) {
                PendingChallenge pendingChallenge = (PendingChallenge) obj;
                z = LandingUtils.equalsNullSafe(this.type, pendingChallenge.type);
                if (z) {
                    z = LandingUtils.equalsNullSafe(this.info, pendingChallenge.info);
                }
            } else {
                z = false;
            }
        } else {
            z = true;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // Computes 31 * type hash + info hash. The info hash is 0 when its deeplink is null, so in
        // that case info adds nothing.
        return this.info.hashCode() + (this.type.hashCode() * 31);
    }

    @Override
    public String toString() {
        StringBuilder builder = CameraOptionsHelper.createStringBuilder("PendingChallenge(type=");
        builder.append(this.type);
        builder.append(", info=");
        builder.append(this.info);
        builder.append(')');
        return builder.toString();
    }

    public final ChallengeInfo getInfo() {
        return this.info;
    }

    public final String getType() {
        return this.type;
    }

    public PendingChallenge(String str, ChallengeInfo challengeInfo) {
        LandingUtils.checkParameterNotNull(str, "type");
        LandingUtils.checkParameterNotNull(challengeInfo, "info");
        this.type = str;
        this.info = challengeInfo;
    }

    /**
     * False for a null, empty or whitespace-only deeplink. For example, "  " gives false and "abc"
     * gives true.
     */
    public final boolean hasDeeplink() {
        String deeplink = this.info.getDeeplink();
        return !(deeplink == null || StringsKt.isBlank(deeplink));
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i2) {
        LandingUtils.checkParameterNotNull(parcel, "out");
        parcel.writeString(this.type);
        // Passes the same flags on, so ChallengeInfo writes its deeplink right after the type
        // string.
        this.info.writeToParcel(parcel, i2);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }
}
