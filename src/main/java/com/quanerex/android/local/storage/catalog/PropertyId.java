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
     * Equal by id, like the hash, so a key built again from its name finds its definition.
     */
    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof PropertyId && this.id.equals(((PropertyId) other).id);
    }

    @Override
    public final int hashCode() {
        return this.id.hashCode();
    }

}
