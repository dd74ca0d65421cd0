/*
 * Holds the optional link seed returned after tokens are associated, mapped from the JSON key
 * "link_seed". In the parcel, an int flag of 0 means there is no seed, and 1 is followed by the
 * seed's own token string. CREATOR uses that flag to decide whether to read a LinkSeed or leave
 * the field null.
 */
package com.quanerex.android.security.attestation.playIntegrity.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * DTO that represents the response to a token association.
 *
 * @param linkSeed the link seed, may be null
 */
@Model
public final class AssociateTokenResponse implements Parcelable {

    @SerializedName("link_seed")
    private final LinkSeed linkSeed;

    public AssociateTokenResponse(LinkSeed linkSeed) {
        this.linkSeed = linkSeed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns null when the response carried no seed.
     */
    public final LinkSeed getLinkSeed() {
        return this.linkSeed;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        LandingUtils.checkParameterNotNull(out, "out");
        LinkSeed linkSeedModel = this.linkSeed;
        // a leading flag marks whether a link seed follows
        if (linkSeedModel == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            linkSeedModel.writeToParcel(out, flags);
        }
    }

    public static final Creator<AssociateTokenResponse> CREATOR = new Creator<AssociateTokenResponse>() {
        @Override
        public AssociateTokenResponse createFromParcel(Parcel parcel) {
            // Any non-zero flag counts as present. On 0, nothing more is read, so whatever follows
            // in the same parcel is left for the caller.
            return new AssociateTokenResponse(parcel.readInt() == 0 ? null : LinkSeed.CREATOR.createFromParcel(parcel));
        }

        @Override
        public AssociateTokenResponse[] newArray(int size) {
            return new AssociateTokenResponse[size];
        }
    };
}
