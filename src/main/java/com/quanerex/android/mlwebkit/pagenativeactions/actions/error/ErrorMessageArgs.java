/*
 * Presents an error message's argument map as typed getters. message and isRetryEnabled are read
 * through withDefault with "" and Boolean.FALSE, while id uses a plain ArgumentDelegate with no
 * fallback. Each getter passes its descriptor from the static array, whose order (message,
 * isRetryEnabled, id) must match the indices 0 to 2.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.error;

import com.quanerex.android.mlwebkit.core.action.MapValueDelegate;
import com.quanerex.android.mlwebkit.core.action.ArgumentDelegate;

import com.quanerex.android.mlwebkit.core.action.ReadOnlyMap;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.reflect.KProperty;

public final class ErrorMessageArgs {

    public static final KProperty[] propertyDescriptors;
    public final ArgumentDelegate id$delegate;
    public final MapValueDelegate isRetryEnabled$delegate;
    public final MapValueDelegate message$delegate;

    static {
        propertyDescriptors = new KProperty[]{com.google.maps.android.clustering.c.l(ErrorMessageArgs.class, "message", "getMessage()Ljava/lang/String;", 0), com.google.maps.android.clustering.c.l(ErrorMessageArgs.class, "isRetryEnabled", "isRetryEnabled()Z", 0), com.google.maps.android.clustering.c.l(ErrorMessageArgs.class, "id", "getId()Ljava/lang/String;", 0)};
    }

    public ErrorMessageArgs(ReadOnlyMap args) {
        LandingUtils.checkParameterNotNull(args, "args");
        this.message$delegate = args.withDefault("", "message");
        // The fallback is a Boolean object because the delegate returns an object that
        // isRetryEnabled() unboxes to a primitive.
        this.isRetryEnabled$delegate = args.withDefault(Boolean.FALSE, "isRetryEnabled");
        this.id$delegate = new ArgumentDelegate(args, "id");
    }

    public final String getMessage() {
        return message$delegate.getValue(this, propertyDescriptors[0]);
    }

    /**
     * The delegate's value is unboxed to a primitive boolean here.
     */
    public final boolean isRetryEnabled() {
        return isRetryEnabled$delegate.getValue(this, propertyDescriptors[1]);
    }

    public final String getId() {
        return id$delegate.getValue(this, propertyDescriptors[2]);
    }
}
