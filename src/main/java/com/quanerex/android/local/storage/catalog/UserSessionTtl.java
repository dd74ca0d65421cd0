/*
 * Shared policy whose ttl has only userSession set, because mask 13 clears flow and appSession.
 */
package com.quanerex.android.local.storage.catalog;

public final class UserSessionTtl extends TtlPolicy {
    public static final UserSessionTtl INSTANCE = new UserSessionTtl();

    public UserSessionTtl() {
        super(new Ttl(false, true, false, 13));
    }
}
