/*
 * Immutable definition of key-value data holding a property, team, priority, ttl, scope and
 * security type. The getters return these fields for validation and ttl disposal.
 */
package com.quanerex.android.local.storage.catalog;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public class BaseDataDefinition implements DataDefinition {
    public final PropertyId property;
    public final TeamId team;
    public final int priority;
    public final Ttl ttl;
    public final Scope scope;
    public final SecurityType securityType;

    public BaseDataDefinition(PropertyId property,
                              TeamId team,
                              String description,
                              int priority,
                              Ttl disposePolicy,
                              Scope scope,
                              SecurityType securityType) {
        // The storage type is fixed to KVS and only null-checked; it is not stored.
        StorageType type = StorageType.KVS;
        LandingUtils.checkParameterNotNull(property, "property");
        LandingUtils.checkParameterNotNull(team, "team");
        // Description is required to be non-null but is not kept; priority is kept but has no
        // getter.
        LandingUtils.checkParameterNotNull(description, "description");
        LandingUtils.checkParameterNotNull(type, "storageType");
        LandingUtils.checkParameterNotNull(scope, "scope");
        this.property = property;
        this.team = team;
        this.priority = priority;
        // Ttl and securityType are stored without a null check; collectByTtl later rejects a null
        // ttl.
        this.ttl = disposePolicy;
        this.scope = scope;
        this.securityType = securityType;
    }

    @Override
    public final SecurityType getSecurityType() {
        return securityType;
    }

    @Override
    public final Scope getScope() {
        return scope;
    }

    @Override
    public final Ttl getTtl() {
        return ttl;
    }

    @Override
    public final TeamId getTeamId() {
        return team;
    }

    @Override
    public final PropertyId getProperty() {
        return property;
    }
}
