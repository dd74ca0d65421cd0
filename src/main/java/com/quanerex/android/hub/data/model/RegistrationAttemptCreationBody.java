/*
 * Holds a Navigation and a RequestContext, serialized by Gson under the keys navigation and
 * context and writable to a Parcel. Both are checked at construction, and hashCode, toString and
 * writeToParcel use them with no null guards.
 */
package com.quanerex.android.hub.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@Model
public final class RegistrationAttemptCreationBody implements Parcelable {
    @SerializedName("context")
    private final RequestContext context;
    @SerializedName("navigation")
    private final Navigation navigation;
    /**
     * Reading back is done by ModelCreator with argument 3, which has to read navigation before
     * context to match writeToParcel.
     */
    public static final Creator<RegistrationAttemptCreationBody> CREATOR = new ModelCreator(3);

    public RegistrationAttemptCreationBody(Navigation navigation, RequestContext requestContext) {
        LandingUtils.checkParameterNotNull(navigation, "navigation");
        LandingUtils.checkParameterNotNull(requestContext, "context");
        this.navigation = navigation;
        this.context = requestContext;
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
        if (!(obj instanceof RegistrationAttemptCreationBody)) {
            return false;
        }
        RegistrationAttemptCreationBody registrationAttemptCreationBody = (RegistrationAttemptCreationBody) obj;
        if (!LandingUtils.equalsNullSafe(this.navigation, registrationAttemptCreationBody.navigation) || !LandingUtils.equalsNullSafe(this.context, registrationAttemptCreationBody.context)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: with context hash 7 and navigation hash 2, the result is 7 + 2 * 31 = 69; there
        // is no null guard, relying on the constructor checks.
        return this.context.hashCode() + (this.navigation.hashCode() * 31);
    }

    @Override
    public String toString() {
        Navigation navigation = this.navigation;
        RequestContext requestContext = this.context;
        return "RegistrationAttemptCreationBody(navigation=" + navigation + ", context=" + requestContext + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        LandingUtils.checkParameterNotNull(parcel, "out");
        // Navigation is written first, then context; that order is the only framing, as no length
        // or marker is written.
        this.navigation.writeToParcel(parcel, i);
        this.context.writeToParcel(parcel, i);
    }
}
