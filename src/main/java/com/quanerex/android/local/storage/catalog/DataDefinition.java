package com.quanerex.android.local.storage.catalog;

/**
 * [DataDefinition] is the building block for the definition of
 * the data layout of any team catalog
 */
public interface DataDefinition {

    /**
     * [PropertyId] is the key that identifies the data.
     */
    PropertyId getProperty();

    /**
     * [SecurityType] identifies the way this data is encrypted at rest
     * inside the storage.
     */
    SecurityType getSecurityType();

    /**
     * The [Ttl] defines the lifecycle of the stored data.
     */
    Ttl getTtl();

    /**
     * This indicates which scope the data belongs to:
     * * APP: When there's no scope
     * * FLOW: Data is scoped for a particular flow
     */
    Scope getScope();

    /**
     * The team this data definition belongs to.
     */
    TeamId getTeamId();

}
