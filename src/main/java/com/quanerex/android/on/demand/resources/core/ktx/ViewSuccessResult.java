/*
 * Value object for a successful load of a named resource into a View, holding the name, the View
 * and the content as an okio Source. Equality compares all three fields, and hashCode combines
 * them in the same order.
 */
package com.quanerex.android.on.demand.resources.core.ktx;

import android.view.View;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import okio.Source;

public final class ViewSuccessResult extends ViewResult {
    public final String resourceName;
    public final View view;
    public final Source source;

    /**
     * Only resourceName is checked; view and source are stored as given.
     */
    public ViewSuccessResult(final String resourceName, final View view, final Source source) {
        super();
        LandingUtils.checkParameterNotNull(resourceName, "resourceName");
        this.resourceName = resourceName;
        this.view = view;
        this.source = source;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ViewSuccessResult)) return false;
        final ViewSuccessResult viewSuccessResult = (ViewSuccessResult) obj;
        if (!LandingUtils.equalsNullSafe(this.resourceName, viewSuccessResult.resourceName)) return false;
        if (!LandingUtils.equalsNullSafe(this.view, viewSuccessResult.view)) return false;
        if (!LandingUtils.equalsNullSafe(this.source, viewSuccessResult.source)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Hash is (name * 31 + view) * 31 + source, that is 961*name + 31*view + source; with name
        // "a" (97) the name term alone is 93217, and int overflow wraps.
        int result = this.resourceName.hashCode();
        result = result * 31 + this.view.hashCode();
        result = result * 31 + this.source.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Success(resourceName=" + this.resourceName + ", view=" + this.view + ", source=" + this.source + ")";
    }
}
