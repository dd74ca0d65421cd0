/*
 * Shared policy whose ttl has only userSession set, because mask 13 clears flow and appSession.
 */
package com.quanerex.android.local.storage.catalog;

public final class AppSessionTtl extends TtlPolicy {
    public static final AppSessionTtl INSTANCE = new AppSessionTtl();

    public AppSessionTtl() {
        super(new Ttl(false, true, false, 13));
    }
}
