/*
 * Error tracker that records nothing. Each method checks its required arguments, prints a short
 * marker to standard output and returns. The markers carry no line break, so successive calls run
 * together on one line. Breadcrumbs are not null-checked.
 */
package com.quanerex.android.app_monitoring.core.services.errortracking;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

public final class NoopErrorTracking implements ErrorTracking {
    @Override
    public final void addCustomError(String message, Map<String, ? extends Object> attributes) {
        // Validation runs before the print, so a null argument throws and prints nothing.
        LandingUtils.checkParameterNotNull(message, "message");
        LandingUtils.checkParameterNotNull(attributes, "attributes");
        System.out.print((Object) "NoopErrorTracking addCustomError()");
    }

    @Override
    public final void addBreadcrumb(Breadcrumb breadcrumb) {
        System.out.print((Object) "NoopErrorTracking addBreadcrumbs()");
    }

    @Override
    public final void addGlobalAttribute(String group, String key, Object value) {
        LandingUtils.checkParameterNotNull(group, "group");
        LandingUtils.checkParameterNotNull(key, "key");
        System.out.print((Object) "NoopErrorTracking addGlobalAttributes()");
    }

    @Override
    public final void removeAllGlobalAttributes(String group) {
        LandingUtils.checkParameterNotNull(group, "group");
        System.out.print((Object) "NoopErrorTracking removeAllGlobalAttributes()");
    }

    @Override
    public final void recordError(Throwable error, Map<String, ? extends Object> attributes) {
        LandingUtils.checkParameterNotNull(error, "error");
        LandingUtils.checkParameterNotNull(attributes, "attributes");
        System.out.print((Object) "NoopErrorTracking addCustomError()");
    }
}
