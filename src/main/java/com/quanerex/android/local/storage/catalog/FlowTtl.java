/*
 * Shared policy whose ttl keeps flow and appSession set; mask 10 clears neither.
 */
package com.quanerex.android.local.storage.catalog;

public final class FlowTtl extends TtlPolicy {
    public static final FlowTtl INSTANCE = new FlowTtl();

    public FlowTtl() {
        super(new Ttl(true, false, true, 10));
    }
}
