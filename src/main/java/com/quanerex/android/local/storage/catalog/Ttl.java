/*
 * Four lifetime flags that say when stored data is disposed of, with value-based equality and
 * hashing over all four.
 */
package com.quanerex.android.local.storage.catalog;

public final class Ttl {
    public final boolean flow;
    public final boolean userSession;
    public final boolean appSession;
    public final boolean oneShot;

    // Each set bit of the mask resets the matching argument to false
    public Ttl(boolean flow, boolean userSession, boolean appSession, int mask) {
        // Example: mask 13 is 1 + 4 + 8, which clears flow and appSession, keeps userSession as
        // given, and the 8 bit has no effect.
        flow = (mask & 1) != 0 ? false : flow;
        userSession = (mask & 2) != 0 ? false : userSession;
        appSession = (mask & 4) != 0 ? false : appSession;
        this.flow = flow;
        this.userSession = userSession;
        this.appSession = appSession;
        // This constructor always leaves oneShot false, so the oneShot term in collectByTtl never
        // matches two Ttls built here.
        this.oneShot = false;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Ttl)) {
            return false;
        }
        Ttl ttl = (Ttl) other;
        if (this.flow != ttl.flow) {
            return false;
        }
        if (this.userSession != ttl.userSession) {
            return false;
        }
        if (this.appSession != ttl.appSession) {
            return false;
        }
        return this.oneShot == ttl.oneShot;
    }

    @Override
    public final int hashCode() {
        int i = this.flow ? 1 : 0;
        int i2 = this.userSession ? 1 : 0;
        // Example: flags false, true, false, false give ((0 * 31 + 1) * 31 + 0) * 31 + 0 = 961.
        return ((((i * 31) + i2) * 31) + (this.appSession ? 1 : 0)) * 31 + (this.oneShot ? 1 : 0);
    }

    @Override
    public String toString() {
        return "Ttl(flow=" + this.flow + ", userSession=" + this.userSession + ", appSession=" + this.appSession
                + ", oneShot=" + this.oneShot + ")";
    }

}
