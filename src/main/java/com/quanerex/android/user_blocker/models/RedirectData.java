/*
 * Value holding the user id, deeplink and absolute expiry timestamp stored for a redirect.
 * Equality and hashing cover all three fields.
 */
package com.quanerex.android.user_blocker.models;

import androidx.camera.core.processing.i;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.sql.Timestamp;

public final class RedirectData {
    public final String deeplink;
    public final Timestamp expiration;
    public final String userId;

    @Override
    public final int hashCode() {
        String str = this.userId;
        // userId contributes 0 when null. expiration is dereferenced directly, so a null
        // expiration throws NullPointerException here even though equals tolerates it.
        return this.expiration.hashCode() + i.c(this.deeplink, (str == null ? 0 : str.hashCode()) * 31, 31);
    }

    @Override
    public String toString() {
        String str = this.userId;
        String str2 = this.deeplink;
        Timestamp timestamp = this.expiration;
        StringBuilder w1 = i.v("RedirectData(userId=", str, ", deeplink=", str2, ", expiration=");
        w1.append(timestamp);
        w1.append(")");
        return w1.toString();
    }

    /**
     * Performs no null checks, so any of the three fields may be null.
     */
    public RedirectData(String str, String str2, Timestamp timestamp) {
        this.userId = str;
        this.deeplink = str2;
        this.expiration = timestamp;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RedirectData)) {
            return false;
        }
        RedirectData redirectData = (RedirectData) obj;
        if (!LandingUtils.equalsNullSafe(this.userId, redirectData.userId)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.deeplink, redirectData.deeplink)) {
            return false;
        }
        // Uses Timestamp equality, so two expiries that differ only in sub-second precision are
        // not equal.
        return LandingUtils.equalsNullSafe(this.expiration, redirectData.expiration);
    }
}
