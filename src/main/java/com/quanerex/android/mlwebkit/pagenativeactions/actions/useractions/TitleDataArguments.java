/*
 * Wraps an argument map and exposes its 'title' and 'data' entries as Strings through one
 * ArgumentDelegate each. getTitle uses index 0 and getData index 1 of the static properties array,
 * which the static block fills in that same order.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.useractions;

import com.quanerex.android.mlwebkit.core.action.ArgumentDelegate;
import com.google.maps.android.clustering.c;
import com.quanerex.android.mlwebkit.core.action.ReadOnlyMap;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.reflect.KProperty;

/**
 * Arguments holding the title and data values.
 */
public final class TitleDataArguments {

    // region properties
    public final ArgumentDelegate title$delegate;
    public final ArgumentDelegate data$delegate;

    @SuppressWarnings("VisibleForTests")
    public TitleDataArguments(final ReadOnlyMap nativeArgs) {
        LandingUtils.checkParameterNotNull(nativeArgs, "args");
        title$delegate = new ArgumentDelegate(
                nativeArgs, "title");
        data$delegate = new ArgumentDelegate(
                nativeArgs, "data");
    }
    // endregion

    // region companion
    public static final KProperty[] properties;

    static {
        // Two entries, one per delegated getter; swapping them would hand each delegate the other
        // property's description.
        properties = new KProperty[2];
        properties[0] = c.l(
                TitleDataArguments.class,
                "title",
                "getTitle()Ljava/lang/String;",
                0);

        properties[1] = c.l(
                TitleDataArguments.class,
                "data",
                "getData()Ljava/lang/String;",
                0);
    }
    // endregion

    public final String getTitle() {
        return title$delegate.<String>getValue(this, properties[0]);
    }

    public final String getData() {
        return data$delegate.<String>getValue(this, properties[1]);
    }
}
