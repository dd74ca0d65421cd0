/*
 * Carries a required transaction code, an optional map of extra string parameters and a required
 * request context, serialized to JSON by Gson and also Parcelable. The hash, text, equality and
 * parcel methods take the fields in declaration order. Only the map may be null.
 */
package com.quanerex.android.hub.data.model;

import static com.quanerex.android.mlwebkit.landing.LandingUtils.checkParameterNotNull;
import static com.quanerex.android.mlwebkit.landing.LandingUtils.equalsNullSafe;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;

import java.util.Map;

@Model
public final class RegistrationUpdateStepBody implements Parcelable {

    @SerializedName("transaction_code")
    private final String transactionCode;
    @SerializedName("extra_params")
    private final Map<String, String> extraParams;
    @SerializedName("context")
    private final RequestContext context;

    //region Constructor
    public RegistrationUpdateStepBody(
        String transactionCode,
        Map<String, String> extraParams,
        RequestContext context)
    {
        checkParameterNotNull( transactionCode, "transactionCode");
        checkParameterNotNull( context        , "context"        );
        this.transactionCode = transactionCode;
        this.extraParams = extraParams;
        this.context = context;
    }
    //endregion


    //region Methods
    @Override
    public final int hashCode() {
        int _hash = transactionCode.hashCode();
        // A null map counts as 0. Otherwise Map.hashCode sums its entries' hashes, so the result
        // does not depend on iteration order.
        _hash = (31 * _hash) + (extraParams != null ? extraParams.hashCode() : 0);
        _hash = (31 * _hash) + context.hashCode();
        return _hash;
    }

    @Override
    public String toString() {
        String _s = "RegistrationUpdateStepBody(";
        _s += "transactionCode=";
        _s += transactionCode;
        _s += ", ";
        _s += "extraParams=";
        _s += extraParams;
        _s += ", ";
        _s += "context=";
        _s += context;
        _s += ")";
        return _s;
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
        out.writeString(transactionCode);
        Map<String, String> _map = extraParams;
        // A null map becomes a single 0 int. A present map gets a 1, then its size, then each key
        // and value as strings, so {"a": "b"} writes 1, 1, "a", "b".
        if (_map == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(_map.size());
            // Pairs follow the map's own iteration order, and each key is immediately followed by
            // its value.
            for(Map.Entry entry : _map.entrySet()) {
                out.writeString((String) entry.getKey());
                out.writeString((String) entry.getValue());
            }
        }
        // The context comes last, after the whole map block, so its position in the parcel shifts
        // with the map's size.
        context.writeToParcel(out, flags);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if ( !(other instanceof RegistrationUpdateStepBody) ) return false;
        RegistrationUpdateStepBody o = (RegistrationUpdateStepBody) other;
        if ( !equalsNullSafe(transactionCode, o.transactionCode) ) return false;
        if ( !equalsNullSafe(extraParams, o.extraParams) ) return false;
        if ( !equalsNullSafe(context, o.context) ) return false;
        return true;
    }

    public static final Parcelable.Creator<RegistrationUpdateStepBody> CREATOR = new ModelCreator(13);
    //endregion
}
