/*
 * Serializable value holding a scoped session token with its creation and expiry timestamps. All
 * three are required at construction and are compared in equals and hashCode. Only the expiry date
 * has a getter.
 */
package com.quanerex.android.authscopedsession.scopedsession.data.model;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.Serializable;
import java.sql.Timestamp;

public final class ScopedSession implements Serializable {
    private final String token;
    private final Timestamp createDate;
    private final Timestamp expiredDate;

    public ScopedSession(String token, Timestamp createDate, Timestamp expiredDate) {
        LandingUtils.checkParameterNotNull(token, "token");
        LandingUtils.checkParameterNotNull(createDate, "createDate");
        LandingUtils.checkParameterNotNull(expiredDate, "expiredDate");
        this.token = token;
        this.createDate = createDate;
        this.expiredDate = expiredDate;
    }

    /**
     * Equality needs all three fields to match, so two sessions with the same token but a
     * different expiry are not equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScopedSession)) {
            return false;
        }
        ScopedSession other = (ScopedSession) obj;
        if (!LandingUtils.equalsNullSafe(token, other.token)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(createDate, other.createDate)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(expiredDate, other.expiredDate)) {
            return false;
        }
        return true;
    }

    public final Timestamp getExpiredDate() {
        return expiredDate;
    }

    @Override
    public int hashCode() {
        // Combines the hashes as (token*31 + createDate)*31 + expiredDate, with int wraparound;
        // hashes 1, 2 and 3 give (31+2)*31+3 = 1026.
        int hash = token.hashCode() * 31;
        int hashWithCreate = (createDate.hashCode() + hash) * 31;
        return expiredDate.hashCode() + hashWithCreate;
    }

    @Override
    public String toString() {
        String token = this.token;
        Timestamp createDate = this.createDate;
        Timestamp expiredDate = this.expiredDate;
        // The output includes the raw token text along with both timestamps.
        return "ScopedSession(token=" + token + ", createDate=" + createDate + ", expiredDate=" + expiredDate + ")";
    }
}
