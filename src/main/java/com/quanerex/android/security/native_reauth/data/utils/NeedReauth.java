/*
 * A ReauthResult variant that pairs a reauthId with a TransactionResponse; equals, hashCode and
 * toString all use both fields.
 */
package com.quanerex.android.security.native_reauth.data.utils;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.security.native_reauth.domain.TransactionResponse;
import unnamed.CameraOptionsHelper;

public final class NeedReauth extends ReauthResult {
    public final String reauthId;
    public final TransactionResponse transactionResponse;

    /**
     * Neither argument is checked, so both may be null; equals and hashCode handle null fields.
     */
    public NeedReauth(String reauthId, TransactionResponse transactionResponse) {
        this.reauthId = reauthId;
        this.transactionResponse = transactionResponse;
    }

    @Override
    public String toString() {
        return CameraOptionsHelper.createStringBuilder("NeedReauth(reauthId=").append(this.reauthId)
                .append(", transactionResponse=").append(this.transactionResponse).append(')')
                .toString();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NeedReauth)) {
            return false;
        }
        NeedReauth needReauth = (NeedReauth) obj;
        return LandingUtils.equalsNullSafe(this.reauthId, needReauth.reauthId) && LandingUtils.equalsNullSafe(this.transactionResponse, needReauth.transactionResponse);
    }

    public final int hashCode() {
        String id = this.reauthId;
        // hash = 31 * hash(reauthId) + hash(transactionResponse), with null counted as 0.
        // TransactionResponse does not override hashCode, so the second term is its identity hash,
        // and two responses with equal contents still usually hash differently.
        int result = (id == null ? 0 : id.hashCode()) * 31;
        TransactionResponse transactionResponse = this.transactionResponse;
        return result + (transactionResponse == null ? 0 : transactionResponse.hashCode());
    }
}
