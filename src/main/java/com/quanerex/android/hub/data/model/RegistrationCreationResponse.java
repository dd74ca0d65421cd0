/*
 * Models the reply to creating a registration: its id, a status, a list of steps, navigation links
 * and a cookie list, read from JSON through Gson and carried across Android components as a
 * Parcelable. The constructor requires all five values to be non-null. The hash, text, equality
 * and parcel methods walk the fields in the order id, status, steps, links, cookies. Both lists
 * are stored as the references the caller passed in.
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
public final class RegistrationCreationResponse implements Parcelable {

    @SerializedName("registration_id")
    private final String registrationId;
    @SerializedName("status")
    private final RegistrationAttemptStatus status;
    @SerializedName("steps")
    private final List<RegistrationStep> steps;
    @SerializedName("links")
    private final NavigationLinks links;
    @SerializedName("cookies")
    private final List<Cookie> cookies;

    //region Constructor
    public RegistrationCreationResponse(
        String registrationId,
        RegistrationAttemptStatus status,
        List<RegistrationStep> steps,
        NavigationLinks links,
        List<Cookie> cookies)
    {
        checkParameterNotNull( registrationId , "registrationId");
        checkParameterNotNull( status         , "status"        );
        checkParameterNotNull( steps          , "steps"         );
        checkParameterNotNull( links          , "links"         );
        checkParameterNotNull( cookies        , "cookies"       );
        this.registrationId = registrationId;
        this.status = status;
        this.steps = steps;
        this.links = links;
        this.cookies = cookies;
    }
    //endregion


    //region Methods
    @Override
    public final int hashCode() {
        // Each field is dereferenced directly, relying on the constructor's checks. The list
        // hashes come from List.hashCode, so they depend on element order and on each element's
        // hash.
        int _hash = registrationId.hashCode();
        _hash = (31 * _hash) + status.hashCode();
        _hash = (31 * _hash) + steps.hashCode();
        _hash = (31 * _hash) + links.hashCode();
        _hash = (31 * _hash) + cookies.hashCode();
        return _hash;
    }

    @Override
    public String toString() {
        String _s = "RegistrationCreationResponse(";
        _s += "registrationId=";
        _s += registrationId;
        _s += ", ";
        _s += "status=";
        _s += status;
        _s += ", ";
        _s += "steps=";
        _s += steps;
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
        out.writeString(registrationId);
        // The status writes itself right after the id, followed by the steps list, then the links,
        // then the cookies. A reader must consume them in exactly this order.
        status.writeToParcel(out, flags);
        // writes the list header to the parcel and returns an iterator over the list
        Iterator iterator_registrationStep = com.google.maps.android.clustering.c.k(steps, out);
        // Each step writes its own fields in turn after the header, so an empty steps list leaves
        // only the header.
        while(iterator_registrationStep.hasNext()) {
                ((RegistrationStep) iterator_registrationStep.next()).writeToParcel(out, flags);
        }
        links.writeToParcel(out, flags);
        // Cookies use the same header-then-elements layout as steps. No presence marker is
        // written, because the list is required in the constructor.
        Iterator iterator_cookie = com.google.maps.android.clustering.c.k(cookies, out);
        while(iterator_cookie.hasNext()) {
                ((Cookie) iterator_cookie.next()).writeToParcel(out, flags);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if ( !(other instanceof RegistrationCreationResponse) ) return false;
        RegistrationCreationResponse o = (RegistrationCreationResponse) other;
        if ( !equalsNullSafe(registrationId, o.registrationId) ) return false;
        // Status is compared by reference with !=, while the other four fields go through
        // equalsNullSafe.
        if ( status != o.status ) return false;
        if ( !equalsNullSafe(steps, o.steps) ) return false;
        if ( !equalsNullSafe(links, o.links) ) return false;
        if ( !equalsNullSafe(cookies, o.cookies) ) return false;
        return true;
    }

    public static final Parcelable.Creator<RegistrationCreationResponse> CREATOR = new ModelCreator(8);
    //endregion
}
