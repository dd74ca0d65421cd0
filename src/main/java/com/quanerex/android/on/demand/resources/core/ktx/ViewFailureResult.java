/*
 * Value object for a failed load of a named resource into a View, holding the resource name, the
 * View and the cause. Equality compares all three fields, and the hash combines them in the same
 * order.
 */
package com.quanerex.android.on.demand.resources.core.ktx;

import android.view.View;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class ViewFailureResult extends ViewResult {
    public final String resourceName;
    public final View view;
    public final Throwable cause;

    /**
     * Only resourceName and cause are checked; view is stored as given and may be null.
     */
    public ViewFailureResult(final String resourceName, final View view, final Throwable cause) {
        super();
        LandingUtils.checkParameterNotNull(resourceName, "resourceName");
        LandingUtils.checkParameterNotNull(cause, "cause");
        this.resourceName = resourceName;
        this.view = view;
        this.cause = cause;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ViewFailureResult)) return false;
        final ViewFailureResult viewFailureResult = (ViewFailureResult) obj;
        if (!LandingUtils.equalsNullSafe(this.resourceName, viewFailureResult.resourceName)) return false;
        if (!LandingUtils.equalsNullSafe(this.view, viewFailureResult.view)) return false;
        if (!LandingUtils.equalsNullSafe(this.cause, viewFailureResult.cause)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Hash is 961*name + 31*view + cause, with a null view counting as 0; for name "a" (97)
        // and no view that gives 93217 plus the cause's hash, and int overflow wraps.
        int result = this.resourceName.hashCode();
        result = result * 31 + (this.view == null ? 0 : this.view.hashCode());
        result = result * 31 + this.cause.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Failure(resourceName=" + this.resourceName + ", view=" + this.view + ", cause=" + this.cause + ")";
    }
}
