/*
 * Data definition whose security type is fixed to Unsecure and which carries an extra
 * StorableType. collectByTtl disposes of it by file deletion instead of a key-value transaction.
 */
package com.quanerex.android.local.storage.catalog;

import com.quanerex.android.local.storage.repository.StorableType;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Data definition whose security type is always unsecure.
 */
public final class UnsecureDataDefinition implements DataDefinition {
    public final PropertyId property;
    public final TeamId team;
    public final Ttl ttl;
    public final Scope scope;
    public final SecurityType securityType;
    public final StorableType options;

    public UnsecureDataDefinition(PropertyId property, TeamId team, Ttl disposePolicy, Scope scope, StorableType options) {
        // Every instance shares the Unsecure singleton, so getSecurityType always yields a
        // pass-through handler when invoked.
        SecurityType.Unsecure unsecure = SecurityType.Unsecure.INSTANCE;
        LandingUtils.checkParameterNotNull(property, "property");
        LandingUtils.checkParameterNotNull(team, "team");
        LandingUtils.checkParameterNotNull(scope, "scope");
        this.property = property;
        this.team = team;
        // Ttl and options are stored without a null check; a null ttl fails later in collectByTtl.
        this.ttl = disposePolicy;
        this.scope = scope;
        this.securityType = unsecure;
        this.options = options;
    }

    @Override
    public final PropertyId getProperty() {
        return this.property;
    }

    @Override
    public final TeamId getTeamId() {
        return this.team;
    }

    @Override
    public final SecurityType getSecurityType() {
        return this.securityType;
    }

    @Override
    public final Ttl getTtl() {
        return this.ttl;
    }

    @Override
    public final Scope getScope() {
        return this.scope;
    }
}
