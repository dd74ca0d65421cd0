/*
 * Reads the "bar_title" request argument as a String through an ArgumentDelegate; the getter
 * passes itself and the matching $$delegatedProperties entry to getValue.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.bar;

import com.quanerex.android.mlwebkit.core.action.ArgumentDelegate;
import com.quanerex.android.mlwebkit.core.action.ReadOnlyMap;

import kotlin.reflect.KProperty;

public final class BarTitleParam {
    public static final KProperty[] $$delegatedProperties = {
            com.google.maps.android.clustering.c.l(BarTitleParam.class, "title", "getTitle()Ljava/lang/String;", 0)
    };
    public final ArgumentDelegate launcherValue;

    public BarTitleParam(ReadOnlyMap args) {
        this.launcherValue = new ArgumentDelegate(args, "bar_title");
    }

    public final String getTitle() {
        return launcherValue.getValue(this, $$delegatedProperties[0]);
    }
}
