/*
 * Value object that pairs a uri with a long time for a countdown timer. equals compares the uris
 * through LandingUtils.equalsNullSafe and the times by value, and hashCode and toString cover the
 * same two fields.
 */
package com.quanerex.android.authentication.logout.domain.model;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class CountDownTimerResource {

    public final String uri;
    public final long time;

    public CountDownTimerResource(String str, long j) {
        this.uri = str;
        this.time = j;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CountDownTimerResource)) {
            return false;
        }
        CountDownTimerResource countDownTimerResource = (CountDownTimerResource) obj;
        return LandingUtils.equalsNullSafe(this.uri, countDownTimerResource.uri) && this.time == countDownTimerResource.time;
    }

    public final int hashCode() {
        // The result is 31 times the uri hash plus the long folded to an int by XORing its high
        // and low 32 bits. For example, time 5 gives 0 ^ 5 = 5 as the second term.
        int hashCode = this.uri.hashCode() * 31;
        long j = this.time;
        return hashCode + ((int) ((j >>> 32) ^ j));
    }

    public String toString() {
        return "CountDownTimerResource(uri=" + this.uri + ", time=" + this.time + ")";
    }
}
