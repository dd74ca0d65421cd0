package com.quanerex.android.local.storage.catalog;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class PropertyId {
    public final String id;

    @Override
    public String toString() {
        return "PropertyId(id=" + this.id + ")";
    }

    public PropertyId(String id) {
        LandingUtils.checkParameterNotNull(id, "id");
        this.id = id;
    }

    /**
     * Equality is by reference but the hash is by id, so map lookups need the same instance.
     */
    @Override
    public final boolean equals(Object other) {
        return this == other;
    }

    @Override
    public final int hashCode() {
        return this.id.hashCode();
    }

}
