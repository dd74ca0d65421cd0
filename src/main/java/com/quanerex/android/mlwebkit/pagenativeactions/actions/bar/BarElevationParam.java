/*
 * Reads the "bar_elevation" request argument as a String through an ArgumentDelegate; the getter
 * passes itself and the matching $$delegatedProperties entry to getValue.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.bar;

import com.quanerex.android.mlwebkit.core.action.ArgumentDelegate;
import com.quanerex.android.mlwebkit.core.action.ReadOnlyMap;

import kotlin.reflect.KProperty;

public final class BarElevationParam {
    public static final KProperty[] $$delegatedProperties = {
            com.google.maps.android.clustering.c.l(BarElevationParam.class, "elevation", "getElevation()Ljava/lang/String;", 0)
    };
    public final ArgumentDelegate barStore;

    public BarElevationParam(ReadOnlyMap args) {
        this.barStore = new ArgumentDelegate(args, "bar_elevation");
    }

    public final String getElevation() {
        return barStore.getValue(this, $$delegatedProperties[0]);
    }
}
