/*
 * Subtype of BaseDataDefinition with identical fields and getters, which collectByTtl disposes of
 * through the same key-value branch.
 */
package com.quanerex.android.local.storage.catalog;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class ScopedDataDefinition extends BaseDataDefinition {

    public ScopedDataDefinition(final PropertyId property,
                                final TeamId team,
                                final String description,
                                final int priority,
                                final Ttl ttl,
                                final Scope scope,
                                final SecurityType securityType) {
        super(property, team, description, priority, ttl, scope, securityType);
        // The super constructor already ran these same checks, so a null argument fails there
        // first.
        LandingUtils.checkParameterNotNull(property, "property");
        LandingUtils.checkParameterNotNull(team, "team");
        LandingUtils.checkParameterNotNull(description, "description");
        LandingUtils.checkParameterNotNull(scope, "scope");
    }
}
