/*
 * Wraps a single required NavigationLinks value under the JSON key "links". Equality, the hash,
 * the text and the parcel form all delegate to it.
 */
package com.quanerex.android.hub.data.model;

import static com.quanerex.android.mlwebkit.landing.LandingUtils.checkParameterNotNull;
import static com.quanerex.android.mlwebkit.landing.LandingUtils.equalsNullSafe;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public final class RegistrationUpdateStepResponse implements Parcelable {

    @SerializedName("links")
    private final NavigationLinks links;

    //region Constructor
    public RegistrationUpdateStepResponse(
        NavigationLinks links)
    {
        // The links are required, and getLinks, hashCode and writeToParcel all use them without a
        // null check.
        checkParameterNotNull( links, "links");
        this.links = links;
    }
    //endregion


    //region Methods
    @Override
    public String toString() {
        String _s = "RegistrationUpdateStepResponse(";
        _s += "links=";
        _s += links;
        _s += ")";
        return _s;
    }

    //endregion

    //region Getters
    public final NavigationLinks getLinks() {
        return this.links;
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
        // The parcel holds nothing but the links' own fields, written inline with no marker or
        // count.
        links.writeToParcel(out, flags);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if ( !(other instanceof RegistrationUpdateStepResponse) ) return false;
        RegistrationUpdateStepResponse o = (RegistrationUpdateStepResponse) other;
        if ( !equalsNullSafe(links, o.links) ) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Starting from 0, 31 * 0 + h leaves just the links hash, so two responses hash the same
        // whenever their links do.
        int _hash = 0;
        _hash = (31 * _hash) + links.hashCode();
        return _hash;
    }

    public static final Parcelable.Creator<RegistrationUpdateStepResponse> CREATOR = new ModelCreator(14);
    //endregion
}
