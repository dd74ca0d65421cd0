package com.quanerex.android.mlwebkit.pagenativeactions.actions.bar;

import com.quanerex.android.mlwebkit.core.action.ReadOnlyMap;

import kotlin.reflect.KProperty;

/**
 * Binds the request args to the "bar_elevation" key; the property table declares elevation as a
 * String getter.
 */
public final class BarElevationParam {
    public static final KProperty[] $$delegatedProperties = {
            com.google.maps.android.clustering.c.l(BarElevationParam.class, "elevation", "getElevation()Ljava/lang/String;", 0)
    };
    public final androidx.work.impl.model.c barStore;

    public BarElevationParam(ReadOnlyMap args) {
        this.barStore = new androidx.work.impl.model.c(args, "bar_elevation");
    }
}
