/*
 * Wraps an argument map and exposes the 'refresh_mode' entry as a String through a
 * MapValueDelegate created with "none" as its default. getRefreshMode passes this instance and the
 * single KProperty built in the static block to the delegate.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.settings;

import com.quanerex.android.mlwebkit.core.action.MapValueDelegate;

import com.google.maps.android.clustering.c;
import com.quanerex.android.mlwebkit.core.action.ReadOnlyMap;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.reflect.KProperty;

/**
 * Arguments holding the 'refresh_mode' value.
 */
public final class RefreshModeArguments {

    // region properties
    private final MapValueDelegate refreshMode;

    @SuppressWarnings("VisibleForTests")
    public RefreshModeArguments(final ReadOnlyMap args) {
        LandingUtils.checkParameterNotNull(args, "args");
        refreshMode = args.withDefault("none", "refresh_mode");
    }

    public final String getRefreshMode() {
        // Reads index 0 of properties, the only entry the static block creates.
        return refreshMode.getValue(this, properties[0]);
    }
    // endregion

    // region companion
    public static final KProperty[] properties;

    static {
        properties = new KProperty[1];
        // Describes refreshMode with its String getter signature; getRefreshMode relies on it
        // sitting at index 0.
        properties[0] = c.l(
                RefreshModeArguments.class,
                "refreshMode",
                "getRefreshMode()Ljava/lang/String;",
                0);
    }
    // endregion
}
