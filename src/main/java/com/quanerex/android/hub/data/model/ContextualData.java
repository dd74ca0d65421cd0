/*
 * Pairs a required id with a required ContextualParameters object under the JSON keys "id" and
 * "parameters", and carries them across Android components as a Parcelable. Equality, the hash and
 * the parcel form all take the id first, then the parameters.
 */
package com.quanerex.android.hub.data.model;

import static com.quanerex.android.mlwebkit.landing.LandingUtils.checkParameterNotNull;
import static com.quanerex.android.mlwebkit.landing.LandingUtils.equalsNullSafe;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.authchallenges.phonevalidation.data.model.ModelParcelCreator;

public final class ContextualData implements Parcelable {

    @SerializedName("id")
    private final String id;
    @SerializedName("parameters")
    private final ContextualParameters parameters;

    public ContextualData(
        String id,
        ContextualParameters parameters) {
        checkParameterNotNull(id, "id");
        checkParameterNotNull(parameters, "parameters");
        this.id = id;
        this.parameters = parameters;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if ( !(other instanceof ContextualData) ) return false;
        ContextualData o = (ContextualData) other;
        if ( !equalsNullSafe(id, o.id)) return false;
        if ( !equalsNullSafe(parameters, o.parameters)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Seeds the hash with the id's hash and mixes in the parameters' hash, which itself
        // handles the two optional invitation fields.
        int _hash = id.hashCode();
        _hash = (31 * _hash) + parameters.hashCode();
        return _hash;
    }

    @Override
    public String toString() {
        return "ContextualData(id=" + this.id + ", parameters=" + this.parameters + ")";
    }

    //region Parcelable
    @Override
    public final void writeToParcel(Parcel out, int flags) {
        checkParameterNotNull(out, "out");
        out.writeString(id);
        // The parameters write their two strings inline right after the id, with no count or
        // marker, so a reader must take the id, then invitationId, then invitationFlow.
        parameters.writeToParcel(out, flags);
    }

    public static final Parcelable.Creator<ContextualData> CREATOR = new ModelParcelCreator(26);
    //endregion
}
