/*
 * Holds a token string together with the ApplicationResource it belongs to. Gson maps the two to
 * the JSON keys "token" and "application", and the object can be passed between Android components
 * as a Parcelable. Both fields are final and checked in the constructor, and equality, hashing and
 * the parcel form all take the token first and the application second.
 */
package com.quanerex.android.hub.data.model;

import static com.quanerex.android.mlwebkit.landing.LandingUtils.checkParameterNotNull;
import static com.quanerex.android.mlwebkit.landing.LandingUtils.equalsNullSafe;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.authchallenges.phonevalidation.data.model.ModelParcelCreator;

public final class AccessTokenResource implements Parcelable {

    @SerializedName("token")
    private final String token;
    @SerializedName("application")
    private final ApplicationResource application;

    public AccessTokenResource(String token, ApplicationResource application) {
        checkParameterNotNull(token, "token");
        checkParameterNotNull(application, "application");
        this.token = token;
        this.application = application;
    }

    public final ApplicationResource getApplication() {
        return application;
    }
    
    public final String getToken() {
        return token;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if ( !(other instanceof AccessTokenResource) ) return false;
        AccessTokenResource o = (AccessTokenResource) other;
        if ( !equalsNullSafe(token, o.token) ) return false;
        if ( !equalsNullSafe(application, o.application) ) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Seeds the hash with the token's hash and mixes in the application's hash with the usual
        // factor 31. Both fields are dereferenced directly, so this relies on the constructor's
        // non-null checks.
        int _hash = token.hashCode();
        _hash = (31 * _hash) + application.hashCode();
        return _hash;
    }

    @Override
    public String toString() {
        return "AccessTokenResource(token=" + this.token + ", application=" + this.application + ")";
    }

    //region Parcelable
    @Override
    public final void writeToParcel(Parcel out, int flags) {
        checkParameterNotNull(out, "out");
        // The token string goes first, and the nested application then writes its fields inline
        // with no marker of its own, so a reader of this parcel must take them in this same order.
        out.writeString(token);
        application.writeToParcel(out, flags);
    }

    public static final Parcelable.Creator<AccessTokenResource> CREATOR = new ModelParcelCreator(23);
    //endregion
}
