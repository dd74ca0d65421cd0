/*
 * Reads the "bar_visibility" request argument as a String through an ArgumentDelegate; the getter
 * passes itself and the matching $$delegatedProperties entry to getValue.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.bar;

import com.quanerex.android.mlwebkit.core.action.ArgumentDelegate;
import com.quanerex.android.mlwebkit.core.action.ReadOnlyMap;

import kotlin.reflect.KProperty;

public final class BarVisibilityParam {
    public static final KProperty[] $$delegatedProperties = {
            com.google.maps.android.clustering.c.l(BarVisibilityParam.class, "visibility", "getVisibility()Ljava/lang/String;", 0)
    };
    public final ArgumentDelegate barStore;

    public BarVisibilityParam(ReadOnlyMap args) {
        this.barStore = new ArgumentDelegate(args, "bar_visibility");
    }

    public final String getVisibility() {
        return barStore.getValue(this, $$delegatedProperties[0]);
    }
}
