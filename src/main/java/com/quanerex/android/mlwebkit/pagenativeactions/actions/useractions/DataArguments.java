/*
 * Wraps an argument map and exposes its 'data' entry as a String through an ArgumentDelegate bound
 * to that key. getData passes this instance and the KProperty at index 0 of the static properties
 * array to the delegate.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.useractions;

import com.quanerex.android.mlwebkit.core.action.ArgumentDelegate;
import com.google.maps.android.clustering.c;
import com.quanerex.android.mlwebkit.core.action.ReadOnlyMap;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.reflect.KProperty;

/**
 * Arguments holding a 'data' value.
 */
public final class DataArguments {

    // region properties
    public final ArgumentDelegate data$delegate;

    @SuppressWarnings("VisibleForTests")
    public DataArguments(final ReadOnlyMap args) {
        LandingUtils.checkParameterNotNull(args, "args");
        data$delegate = new ArgumentDelegate(args, "data");
    }
    // endregion

    // region companion
    public static final KProperty[] properties;

    static {
        properties = new KProperty[1];
        // The getter signature declares a String return, matching getData, and the entry must stay
        // at index 0 because getData reads that index.
        properties[0] = c.l(DataArguments.class, "data", "getData()Ljava/lang/String;", 0);
    }
    // endregion

    public final String getData() {
        return data$delegate.<String>getValue(this, properties[0]);
    }
}
