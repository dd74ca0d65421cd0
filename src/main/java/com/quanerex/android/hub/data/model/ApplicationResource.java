/*
 * Describes an application by a numeric client id, a package name and a signature, bound to the
 * JSON keys "client_id", "package" and "signature" and carried across Android components as a
 * Parcelable. Only the two strings are checked in the constructor, since the id is a primitive.
 * Equals, hashCode and writeToParcel each take the fields in the order id, package, signature.
 */
package com.quanerex.android.hub.data.model;

import static com.quanerex.android.mlwebkit.landing.LandingUtils.checkParameterNotNull;
import static com.quanerex.android.mlwebkit.landing.LandingUtils.equalsNullSafe;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.authchallenges.phonevalidation.data.model.ModelParcelCreator;

public final class ApplicationResource implements Parcelable {

    @SerializedName("client_id")
    private long clientId;
    @SerializedName("package")
    private String applicationPackage;
    @SerializedName("signature")
    private String applicationSignature;

    public ApplicationResource(long clientId, String applicationPackage, String applicationSignature) {
        checkParameterNotNull(applicationPackage, "applicationPackage");
        checkParameterNotNull(applicationSignature, "applicationSignature");
        this.clientId = clientId;
        this.applicationPackage = applicationPackage;
        this.applicationSignature = applicationSignature;
    }

    public final String getApplicationPackage() {
        return applicationPackage;
    }

    public final String getApplicationSignature() {
        return applicationSignature;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if ( !(other instanceof ApplicationResource) ) return false;
        ApplicationResource o = (ApplicationResource) other;
        if ( clientId != o.clientId ) return false;
        if ( !equalsNullSafe(applicationPackage, o.applicationPackage) ) return false;
        if ( !equalsNullSafe(applicationSignature, o.applicationSignature) ) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the 64-bit id into an int by xoring its high half into its low half. For clientId
        // 5 the high half is 0 and the result is 5, while for 1L << 32 the result is 1.
        int _hash = (int)(clientId ^ (clientId >>> 32));
        // Package and signature hashes are folded in next with factor 31, read straight off the
        // fields that the constructor checks.
        _hash = (31 * _hash) + applicationPackage.hashCode();
        _hash = (31 * _hash) + applicationSignature.hashCode();
        return _hash;
    }

    @Override
    public String toString() {
        long clientId = this.clientId;
        return "ApplicationResource(clientId=" + clientId + ", applicationPackage=" + this.applicationPackage + ", applicationSignature=" + this.applicationSignature + ")";
    }

    //region Parcelable
    @Override
    public final void writeToParcel(Parcel out, int flags) {
        checkParameterNotNull(out, "out");
        // Writes the id as a long first and then both strings. AccessTokenResource writes this
        // same layout inline when it parcels its application.
        out.writeLong(clientId);
        out.writeString(applicationPackage);
        out.writeString(applicationSignature);
    }

    public static final Parcelable.Creator<ApplicationResource> CREATOR = new ModelParcelCreator(24);
    //endregion
}
