/*
 * Wraps a single deeplink string for a redirect view and parcels it after the base model's state.
 * The string is read back once super(parcel) has consumed that state.
 */
package com.quanerex.android.remedies.models.dto;

import android.os.Parcel;

import com.google.android.gms.common.annotation.KeepName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * DTO class to describe a redirect view type
 */
@KeepName
@Model
public final class RedirectModel extends AbstractModel {
    /**
     * Null for a default-constructed model; a null value round-trips as null through writeString
     * and readString.
     */
    private String redirectDeeplink;

    /**
     * Creator
     */
    public static final RedirectModelCreator CREATOR = RedirectModelCreator.INSTANCE;

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Example output: '<base text> - RedirectModel(redirectDeeplink=...)', printing 'null' when no
     * deeplink is set.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString()).append(" - RedirectModel(");
        sb.append("redirectDeeplink=").append(this.redirectDeeplink);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.redirectDeeplink);
    }

    public RedirectModel(Parcel parcel) {
        super(parcel);
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        // The deeplink is the only value after the base state, so it is read last.
        this.redirectDeeplink = parcel.readString();
    }

    public RedirectModel() {
    }

    public final String getRedirectDeeplink() {
        return this.redirectDeeplink;
    }
}
