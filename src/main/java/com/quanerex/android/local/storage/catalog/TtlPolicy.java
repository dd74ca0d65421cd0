/*
 * Base of the shared ttl policies, holding the one Ttl that collectByTtl matches against.
 */
package com.quanerex.android.local.storage.catalog;

public abstract class TtlPolicy {
    public final Ttl ttl;

    public TtlPolicy(Ttl ttl) {
        this.ttl = ttl;
    }

}
