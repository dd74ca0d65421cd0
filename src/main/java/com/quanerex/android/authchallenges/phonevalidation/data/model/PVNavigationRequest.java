/*
 * Carries four required strings, an app hash, a client type, an application package and a site id,
 * under snake_case JSON keys, and can be passed as a Parcelable. No getters are defined here. The
 * values leave the object through Gson field serialization, the parcel, equals and toString.
 */
package com.quanerex.android.authchallenges.phonevalidation.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.camera.core.processing.i;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

@Model
public final class PVNavigationRequest implements Parcelable {

    @SerializedName("app_hash")
    private final String appHash;

    @SerializedName("client_type")
    private final String clientType;

    @SerializedName("application_package")
    private final String applicationPackage;

    @SerializedName("site_id")
    private final String siteId;

    /**
     * Each of the four arguments goes through the not-null check under its own name. That is why
     * hashCode and writeToParcel use every field without a guard.
     */
    public PVNavigationRequest(final String appHash, final String clientType, final String applicationPackage, final String siteId) {
        LandingUtils.checkParameterNotNull(appHash, "appHash");
        LandingUtils.checkParameterNotNull(clientType, "clientType");
        LandingUtils.checkParameterNotNull(applicationPackage, "applicationPackage");
        LandingUtils.checkParameterNotNull(siteId, "siteId");
        this.appHash = appHash;
        this.clientType = clientType;
        this.applicationPackage = applicationPackage;
        this.siteId = siteId;
    }

    @Override
    public int hashCode() {
        // Starts from appHash.hashCode() times 31 and adds siteId.hashCode() last, so moving a
        // value from one field to another generally changes the result.
        return siteId.hashCode() + i.c(applicationPackage, i.c(clientType, appHash.hashCode() * 31, 31), 31);
    }

    @Override
    public String toString() {
        // Lists all four values in declaration order, each after its field name.
        StringBuilder builder = CameraOptionsHelper.createStringBuilder("PVNavigationRequest(appHash=");
        builder.append(appHash);
        builder.append(", clientType=");
        builder.append(clientType);
        builder.append(", applicationPackage=");
        builder.append(applicationPackage);
        builder.append(", siteId=");
        return i.k(builder, siteId, ')');
    }

    /**
     * Must read four strings back in the order appHash, clientType, applicationPackage, siteId.
     */
    public static final Creator<PVNavigationRequest> CREATOR = new PVParcelCreator(25);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PVNavigationRequest)) {
            return false;
        }
        PVNavigationRequest pVNavigationRequest = (PVNavigationRequest) other;
        // The strings are compared by value, so two separately built requests holding the same
        // text are equal.
        if (!LandingUtils.equalsNullSafe(appHash, pVNavigationRequest.appHash)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(clientType, pVNavigationRequest.clientType)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(applicationPackage, pVNavigationRequest.applicationPackage)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(siteId, pVNavigationRequest.siteId)) {
            return false;
        }
        return true;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        LandingUtils.checkParameterNotNull(out, "out");
        // These four writes fix the parcel layout. Reordering them without changing the reader
        // makes fields land in the wrong place on read.
        out.writeString(appHash);
        out.writeString(clientType);
        out.writeString(applicationPackage);
        out.writeString(siteId);
    }
}
