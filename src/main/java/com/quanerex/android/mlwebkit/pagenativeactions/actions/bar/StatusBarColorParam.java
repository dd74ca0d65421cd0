/*
 * Reads the "status_bar_color" request argument as a String through an ArgumentDelegate; the
 * getter passes itself and the matching $$delegatedProperties entry to getValue.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.bar;

import com.quanerex.android.mlwebkit.core.action.ArgumentDelegate;
import com.quanerex.android.mlwebkit.core.action.ReadOnlyMap;

import kotlin.reflect.KProperty;

public final class StatusBarColorParam {
    public static final KProperty[] $$delegatedProperties = {
            com.google.maps.android.clustering.c.l(StatusBarColorParam.class, "statusBarColor", "getStatusBarColor()Ljava/lang/String;", 0)
    };
    public final ArgumentDelegate colorStore;

    public StatusBarColorParam(ReadOnlyMap args) {
        this.colorStore = new ArgumentDelegate(args, "status_bar_color");
    }

    public final String getStatusBarColor() {
        return colorStore.getValue(this, $$delegatedProperties[0]);
    }
}
