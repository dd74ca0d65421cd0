/*
 * Wraps a request's argument map and exposes its 'method', 'params' and 'path' entries through one
 * ArgumentDelegate each, with params typed as a list of string-to-string maps. Getters pass this
 * instance and a fixed entry of the static properties array to their delegate: index 0 for method,
 * 1 for params, 2 for path.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.useractions;

import com.quanerex.android.mlwebkit.core.action.ArgumentDelegate;
import com.google.maps.android.clustering.c;
import com.quanerex.android.mlwebkit.core.action.ReadOnlyMap;

import kotlin.reflect.KProperty;

/**
 * Arguments holding the method, params and path of a request.
 */
public final class RequestArguments {

    // region properties
    public final ArgumentDelegate method$delegate;
    public final ArgumentDelegate params$delegate;
    public final ArgumentDelegate path$delegate;

    @SuppressWarnings("VisibleForTests")
    public RequestArguments(final ReadOnlyMap nativeArgs) {
        method$delegate = new ArgumentDelegate(nativeArgs, "method");
        params$delegate = new ArgumentDelegate(nativeArgs, "params");
        path$delegate = new ArgumentDelegate(nativeArgs, "path");
    }
    // endregion

    // region companion
    public static final KProperty[] properties;

    static {
        // Three entries, one per delegated getter; their order must match the indexes the getters
        // below read.
        properties = new KProperty[3];
        properties[0] = c.l(
                RequestArguments.class,
                "method",
                "getMethod()Ljava/lang/String;",
                0);

        properties[1] = c.l(
                RequestArguments.class,
                "params",
                "getParams()Ljava/util/List;",
                0);

        properties[2] = c.l(
                RequestArguments.class,
                "path",
                "getPath()Ljava/lang/String;",
                0);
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
