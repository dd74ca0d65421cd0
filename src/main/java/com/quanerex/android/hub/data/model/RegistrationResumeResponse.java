/*
 * Models the reply to resuming a registration: an id, navigation links and a cookie list, bound to
 * JSON by Gson and carried as a Parcelable. Only the links are checked in the constructor, so the
 * id and the cookies may be null, and the hash and parcel methods handle that. Fields are handled
 * in the order id, links, cookies throughout.
 */
package com.quanerex.android.hub.data.model;

import static com.quanerex.android.mlwebkit.landing.LandingUtils.checkParameterNotNull;
import static com.quanerex.android.mlwebkit.landing.LandingUtils.equalsNullSafe;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;

import java.util.Iterator;
import java.util.List;

@Model
public final class RegistrationResumeResponse implements Parcelable {

    @SerializedName("registration_id")
    private final String registrationId;
    @SerializedName("links")
    private final NavigationLinks links;
    @SerializedName("cookies")
    private final List<Cookie> cookies;

    //region Constructor
    public RegistrationResumeResponse(
        String registrationId,
        NavigationLinks links,
        List<Cookie> cookies)
    {
        checkParameterNotNull( links , "links");
        this.registrationId = registrationId;
        this.links = links;
        this.cookies = cookies;
    }
    //endregion


    //region Methods
    @Override
    public String toString() {
        String _s = "RegistrationResumeResponse(";
        _s += "registrationId=";
        _s += registrationId;
        _s += ", ";
        _s += "links=";
        _s += links;
        _s += ", ";
        _s += "cookies=";
        _s += cookies;
        _s += ")";
        return _s;
    }

    //endregion

    //region Getters
    public final List getCookies() {
        return this.cookies;
    }

    public final NavigationLinks getLinks() {
        return this.links;
    }

    public final String getRegistrationId() {
        return this.registrationId;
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
        // The registrationId may be null here, and Parcel.writeString accepts null, so it needs no
        // marker of its own.
        out.writeString(registrationId);
        links.writeToParcel(out, flags);
        List _list = cookies;
        // A null cookie list is written as a single 0 int with no header, so a reader must check
        // this flag before expecting any list data.
        if (_list == null) {
            out.writeInt(0);
        } else {
            // writes the presence marker and list header, then returns an iterator over the list
            Iterator iterator_cookie = com.google.maps.android.clustering.c.j(out, 1, _list);
            while(iterator_cookie.hasNext()) {
                        ((Cookie) iterator_cookie.next()).writeToParcel(out, flags);
            }
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if ( !(other instanceof RegistrationResumeResponse) ) return false;
        RegistrationResumeResponse o = (RegistrationResumeResponse) other;
        if ( !equalsNullSafe(registrationId, o.registrationId) ) return false;
        if ( !equalsNullSafe(links, o.links) ) return false;
        if ( !equalsNullSafe(cookies, o.cookies) ) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int _hash = 0;
        // A null id and null cookies each contribute 0, while the links are dereferenced directly.
        // With both optional fields null the hash is 31 * links.hashCode().
        _hash = (31 * _hash) + (registrationId != null ? registrationId.hashCode() : 0);
        _hash = (31 * _hash) + links.hashCode();
        _hash = (31 * _hash) + (cookies != null ? cookies.hashCode() : 0);
        return _hash;
    }

    public static final Parcelable.Creator<RegistrationResumeResponse> CREATOR = new ModelCreator(10);
    //endregion
}
