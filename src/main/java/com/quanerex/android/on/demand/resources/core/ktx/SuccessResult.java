/*
 * Value object for a successful fetch of one named resource, holding its content as an okio
 * Source. Equality and hashing use both the name and the source.
 */
package com.quanerex.android.on.demand.resources.core.ktx;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import okio.Source;

public final class SuccessResult extends ResourceResult {
    public final String resourceName;
    public final Source source;

    /**
     * Only resourceName is checked; source is stored as given and may be null.
     */
    public SuccessResult(final String resourceName, final Source source) {
        LandingUtils.checkParameterNotNull(resourceName, "resourceName");
        this.resourceName = resourceName;
        this.source = source;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SuccessResult)) return false;
        final SuccessResult successResult = (SuccessResult) obj;
        if (!LandingUtils.equalsNullSafe(this.resourceName, successResult.resourceName)) return false;
        if (!LandingUtils.equalsNullSafe(this.source, successResult.source)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.resourceName.hashCode();
        // A null source contributes 0, so for name "a" (hash 97) and no source the hash is 97 * 31
        // = 3007.
        result = result * 31 + (this.source != null ? this.source.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Success(resourceName=" + this.resourceName + ", source=" + this.source + ")";
    }
}
