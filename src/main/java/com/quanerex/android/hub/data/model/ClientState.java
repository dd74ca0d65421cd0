/*
 * Wraps one required string id, sent as the JSON key "ftid", with value equality, a hash and a
 * Parcelable form that holds just that string.
 */
package com.quanerex.android.hub.data.model;

import static com.quanerex.android.mlwebkit.landing.LandingUtils.checkParameterNotNull;
import static com.quanerex.android.mlwebkit.landing.LandingUtils.equalsNullSafe;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.authchallenges.phonevalidation.data.model.ModelParcelCreator;

public final class ClientState implements Parcelable {

    /**
     * The field name ftId and the JSON key "ftid" differ in case, and the annotation makes Gson
     * use the key exactly as written.
     */
    @SerializedName("ftid")
    private final String ftId;

    public ClientState(String ftId) {
        checkParameterNotNull(ftId, "ftId");
        this.ftId = ftId;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if ( !(other instanceof ClientState) ) return false;
        ClientState o = (ClientState) other;
        if ( !equalsNullSafe(ftId, o.ftId) ) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Starting from 0, 31 * 0 + h leaves h, so the result is simply ftId.hashCode().
        int _hash = 0;
        _hash = (31 * _hash) + ftId.hashCode();
        return _hash;
    }
    
    @Override
    public String toString() {
        return "ClientState(ftId=" + this.ftId + ")";
    }

    //region Parcelable
    @Override
    public final void writeToParcel(Parcel out, int flags) {
        checkParameterNotNull(out, "out");
        // The parcel holds this single string and nothing else.
        out.writeString(ftId);
    }

    public static final Parcelable.Creator<ClientState> CREATOR = new ModelParcelCreator(25);
    //endregion
}
