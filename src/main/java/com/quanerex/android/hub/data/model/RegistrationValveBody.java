/*
 * Combines a required Navigation and a required RequestContext under the JSON keys "navigation"
 * and "context", with value equality, a hash, a readable string and a Parcelable form. Every
 * method takes the navigation first and the context second.
 */
package com.quanerex.android.hub.data.model;

import static com.quanerex.android.mlwebkit.landing.LandingUtils.checkParameterNotNull;
import static com.quanerex.android.mlwebkit.landing.LandingUtils.equalsNullSafe;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public final class RegistrationValveBody implements Parcelable {

    @SerializedName("navigation")
    private final Navigation navigation;
    @SerializedName("context")
    private final RequestContext context;

    //region Constructor
    public RegistrationValveBody(
        Navigation navigation,
        RequestContext context)
    {
        // Both values are checked here, since hashCode and writeToParcel call methods on them
        // without further checks.
        checkParameterNotNull( navigation, "navigation");
        checkParameterNotNull( context   , "context"   );
        this.navigation = navigation;
        this.context = context;
    }
    //endregion


    //region Methods
    @Override
    public final int hashCode() {
        // Seeds the hash with the navigation's hash and mixes in the context's hash with factor
        // 31. Both are dereferenced directly, relying on the constructor's checks.
        int _hash = navigation.hashCode();
        _hash = (31 * _hash) + context.hashCode();
        return _hash;
    }

    @Override
    public String toString() {
        String _s = "RegistrationValveBody(";
        _s += "navigation=";
        _s += navigation;
        _s += ", ";
        _s += "context=";
        _s += context;
        _s += ")";
        return _s;
    }

    //endregion

    //region Parcelable
    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        checkParameterNotNull(out, "out");
        // Both parts write their own fields inline, navigation before context, with no markers
        // between them, so a reader must consume them in this order.
        navigation.writeToParcel(out, flags);
        context.writeToParcel(out, flags);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if ( !(other instanceof RegistrationValveBody) ) return false;
        RegistrationValveBody o = (RegistrationValveBody) other;
        if ( !equalsNullSafe(navigation, o.navigation) ) return false;
        if ( !equalsNullSafe(context, o.context) ) return false;
        return true;
    }

    public static final Parcelable.Creator<RegistrationValveBody> CREATOR = new ModelCreator(15);
    //endregion
}
