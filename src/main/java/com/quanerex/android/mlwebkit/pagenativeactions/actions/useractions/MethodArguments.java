/*
 * Wraps an argument map and exposes three entries, 'method', 'params' and 'path', through one
 * ArgumentDelegate each. Each getter passes this instance and its own index of the static
 * properties array to its delegate: 0 for method, 1 for params, 2 for path. getParams returns the
 * value typed as a list of string-to-string maps.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.useractions;

import com.quanerex.android.mlwebkit.core.action.ArgumentDelegate;
import com.google.maps.android.clustering.c;
import com.quanerex.android.mlwebkit.core.action.ReadOnlyMap;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.reflect.KProperty;

/**
 * Arguments holding the method, params and path values.
 */
public final class MethodArguments {

    // region properties
    public final ArgumentDelegate method$delegate;
    public final ArgumentDelegate params$delegate;
    public final ArgumentDelegate path$delegate;

    @SuppressWarnings("VisibleForTests")
    public MethodArguments(final ReadOnlyMap args) {
        LandingUtils.checkParameterNotNull(args, "args");
        method$delegate = new ArgumentDelegate(args, "method");
        params$delegate = new ArgumentDelegate(args, "params");
        path$delegate = new ArgumentDelegate(args, "path");
    }
    // endregion

    // region companion
    public static final KProperty[] properties;

    static {
        // The indexes here must stay aligned with the ones the getters below read, or a delegate
        // would receive another property's description.
        properties = new KProperty[3];
        properties[0] = c.l(
                MethodArguments.class, "method", "getMethod()Ljava/lang/String;", 0);

        properties[1] = c.l(
                MethodArguments.class, "params", "getParams()Ljava/util/List;", 0);

        properties[2] = c.l(
                MethodArguments.class, "path", "getPath()Ljava/lang/String;", 0);
    }
    // endregion

    public final String getMethod() {
        return method$delegate.<String>getValue(this, properties[0]);
    }

    public final java.util.List<java.util.Map<String, String>> getParams() {
        // Only the outer List shape is enforced when the value is returned. The element maps and
        // their String types are not verified by this generic call.
        return params$delegate.<java.util.List<java.util.Map<String, String>>>getValue(this, properties[1]);
    }

    public final String getPath() {
        // Reads index 2, which the static block fills with the 'path' description.
        return path$delegate.<String>getValue(this, properties[2]);
    }
}
