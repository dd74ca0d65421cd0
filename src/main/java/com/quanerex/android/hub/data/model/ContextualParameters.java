/*
 * Holds two optional invitation strings, an id and a flow, bound to "invitation_id" and
 * "invitation_flow", and makes them comparable, hashable and Parcelable. Unlike the other models
 * here it checks neither field, so its getters, hash, text and parcel form all allow either value
 * to be null.
 */
package com.quanerex.android.hub.data.model;

import static com.quanerex.android.mlwebkit.landing.LandingUtils.checkParameterNotNull;
import static com.quanerex.android.mlwebkit.landing.LandingUtils.equalsNullSafe;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.authchallenges.phonevalidation.data.model.ModelParcelCreator;

public final class ContextualParameters implements Parcelable {

    @SerializedName("invitation_id")
    private final String invitationId;
    @SerializedName("invitation_flow")
    private final String invitationFlow;

    public ContextualParameters(
        String invitationId,
        String invitationFlow)
    {
        // There are no null checks here, and the methods below account for either value being
        // null.
        this.invitationId = invitationId;
        this.invitationFlow = invitationFlow;
    }

    public final String getInvitationFlow() {
        return invitationFlow;
    }

    public final String getInvitationId() {
        return invitationId;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if ( !(other instanceof ContextualParameters) ) return false;
        ContextualParameters o = (ContextualParameters) other;
        if ( !equalsNullSafe(invitationId, o.invitationId) ) return false;
        if ( !equalsNullSafe(invitationFlow, o.invitationFlow) ) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int _hash = 0;
        // A null field counts as 0. With invitationId "a" (hash 97) and a null flow, the hash is
        // 31 * 97 + 0 = 3007.
        _hash = (31 * _hash) + (invitationId != null ? invitationId.hashCode() : 0);
        _hash = (31 * _hash) + (invitationFlow != null ? invitationFlow.hashCode() : 0);
        return _hash;
    }
    
    @Override
    public String toString() {
        return "ContextualParameters(invitationId=" + this.invitationId + ", invitationFlow=" + this.invitationFlow + ")";
    }

    //region Parcelable
    @Override
    public final void writeToParcel(Parcel out, int flags) {
        checkParameterNotNull(out, "out");
        // Parcel.writeString accepts null, so null fields need no presence marker here. The id is
        // written first, then the flow.
        out.writeString(invitationId);
        out.writeString(invitationFlow);
    }

    public static final Parcelable.Creator<ContextualParameters> CREATOR = new ModelParcelCreator(27);
    //endregion
}
