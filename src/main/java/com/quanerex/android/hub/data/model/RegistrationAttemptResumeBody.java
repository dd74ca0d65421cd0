/*
 * Holds an optional user id string plus a Navigation and a RequestContext, serialized by Gson
 * under user_id, navigation and context, and writable to a Parcel. Only the two objects are
 * checked at construction, so userId may be null, a case that hashCode and writeToParcel handle.
 */
package com.quanerex.android.hub.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@Model
public final class RegistrationAttemptResumeBody implements Parcelable {
    @SerializedName("context")
    private final RequestContext context;
    @SerializedName("navigation")
    private final Navigation navigation;
    @SerializedName("user_id")
    private final String userId;
    /**
     * ModelCreator with argument 4 reads the fields back and has to follow writeToParcel's order
     * of userId, navigation, context.
     */
    public static final Creator<RegistrationAttemptResumeBody> CREATOR = new ModelCreator(4);

    public RegistrationAttemptResumeBody(String str, Navigation navigation, RequestContext requestContext) {
        LandingUtils.checkParameterNotNull(navigation, "navigation");
        LandingUtils.checkParameterNotNull(requestContext, "context");
        this.userId = str;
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
        if (!(obj instanceof RegistrationAttemptResumeBody)) {
            return false;
        }
        RegistrationAttemptResumeBody registrationAttemptResumeBody = (RegistrationAttemptResumeBody) obj;
        if (!LandingUtils.equalsNullSafe(this.userId, registrationAttemptResumeBody.userId) || !LandingUtils.equalsNullSafe(this.navigation, registrationAttemptResumeBody.navigation) || !LandingUtils.equalsNullSafe(this.context, registrationAttemptResumeBody.context)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i;
        String str = this.userId;
        if (str == null) {
            i = 0;
        } else {
            i = str.hashCode();
        }
        // Combines the hashes as (userHash * 31 + navigationHash) * 31 + contextHash, a null
        // userId counting as 0; e.g. hashes 0, 2 and 7 give (0 + 2) * 31 + 7 = 69.
        return this.context.hashCode() + ((this.navigation.hashCode() + (i * 31)) * 31);
    }

    @Override
    public String toString() {
        String str = this.userId;
        Navigation navigation = this.navigation;
        RequestContext requestContext = this.context;
        return "RegistrationAttemptResumeBody(userId=" + str + ", navigation=" + navigation + ", context=" + requestContext + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        LandingUtils.checkParameterNotNull(parcel, "out");
        // Parcel.writeString accepts null, so the user id needs no presence flag, unlike the
        // optional fields of RegistrationCompletionResponse.
        parcel.writeString(this.userId);
        this.navigation.writeToParcel(parcel, i);
        this.context.writeToParcel(parcel, i);
    }
}
