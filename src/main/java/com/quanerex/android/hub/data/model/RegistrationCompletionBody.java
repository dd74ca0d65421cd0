/*
 * Wraps a single RequestContext, sent by Gson under the key context and written to a Parcel by
 * delegating to that context.
 */
package com.quanerex.android.hub.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@Model
public final class RegistrationCompletionBody implements Parcelable {
    @SerializedName("context")
    private final RequestContext context;
    /**
     * ModelCreator with argument 6 rebuilds the object; the parcel holds only what
     * RequestContext.writeToParcel wrote.
     */
    public static final Creator<RegistrationCompletionBody> CREATOR = new ModelCreator(6);

    public RegistrationCompletionBody(RequestContext requestContext) {
        // Checked here, and hashCode and writeToParcel then call the context with no null guard.
        LandingUtils.checkParameterNotNull(requestContext, "context");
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
        if (!(obj instanceof RegistrationCompletionBody)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.context, ((RegistrationCompletionBody) obj).context)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Equal objects share a hash, since both equals and this depend only on the one context
        // field.
        return this.context.hashCode();
    }

    @Override
    public String toString() {
        return "RegistrationCompletionBody(context=" + this.context + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        LandingUtils.checkParameterNotNull(parcel, "out");
        this.context.writeToParcel(parcel, i);
    }
}
