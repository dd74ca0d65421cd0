/*
 * Holds an optional UserResource and SessionResource and required NavigationLinks, read from JSON
 * under user, session and links and writable to a Parcel. Only links is checked at construction;
 * the other two may be null, which hashCode and writeToParcel handle explicitly. The getters
 * return the stored references.
 */
package com.quanerex.android.hub.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@Model
public final class RegistrationCompletionResponse implements Parcelable {
    @SerializedName("links")
    private final NavigationLinks links;
    @SerializedName("session")
    private final SessionResource session;
    @SerializedName("user")
    private final UserResource user;
    /**
     * ModelCreator with argument 7 reads the parcel back and has to honour the 0 or 1 presence
     * ints written before user and session.
     */
    public static final Creator<RegistrationCompletionResponse> CREATOR = new ModelCreator(7);

    public RegistrationCompletionResponse(UserResource registeredUser, SessionResource sessionResource, NavigationLinks navigationLinks) {
        LandingUtils.checkParameterNotNull(navigationLinks, "links");
        this.user = registeredUser;
        this.session = sessionResource;
        this.links = navigationLinks;
    }

    public final NavigationLinks getLinks() {
        return this.links;
    }

    /**
     * May return null, as may getUser; only links is checked at construction.
     */
    public final SessionResource getSession() {
        return this.session;
    }

    public final UserResource getUser() {
        return this.user;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RegistrationCompletionResponse)) {
            return false;
        }
        RegistrationCompletionResponse registrationCompletionResponse = (RegistrationCompletionResponse) obj;
        if (!LandingUtils.equalsNullSafe(this.user, registrationCompletionResponse.user) || !LandingUtils.equalsNullSafe(this.session, registrationCompletionResponse.session) || !LandingUtils.equalsNullSafe(this.links, registrationCompletionResponse.links)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i;
        UserResource registeredUser = this.user;
        // Starts at 0, so a null session adds nothing to the hash.
        int i2 = 0;
        if (registeredUser == null) {
            i = 0;
        } else {
            i = registeredUser.hashCode();
        }
        // Example: user hash 3, session null and links hash 5 give (3 * 31 + 0) * 31 + 5 = 2888.
        int i3 = i * 31;
        SessionResource sessionResource = this.session;
        if (sessionResource != null) {
            i2 = sessionResource.hashCode();
        }
        return this.links.hashCode() + ((i3 + i2) * 31);
    }

    @Override
    public String toString() {
        UserResource registeredUser = this.user;
        SessionResource sessionResource = this.session;
        NavigationLinks navigationLinks = this.links;
        return "RegistrationCompletionResponse(user=" + registeredUser + ", session=" + sessionResource + ", links=" + navigationLinks + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        LandingUtils.checkParameterNotNull(parcel, "out");
        UserResource registeredUser = this.user;
        // Each optional field is preceded by an int: 0 means absent and nothing follows, 1 means
        // that object's own data follows, so a reader must check it first.
        if (registeredUser == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            registeredUser.writeToParcel(parcel, i);
        }
        SessionResource sessionResource = this.session;
        if (sessionResource == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            sessionResource.writeToParcel(parcel, i);
        }
        // Links goes last with no presence flag, since it is required.
        this.links.writeToParcel(parcel, i);
    }
}
