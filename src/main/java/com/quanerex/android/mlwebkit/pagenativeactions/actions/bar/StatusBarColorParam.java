package com.quanerex.android.mlwebkit.pagenativeactions.actions.bar;

import com.quanerex.android.mlwebkit.core.action.ReadOnlyMap;

import kotlin.reflect.KProperty;

/**
 * Binds the request args to the "status_bar_color" key; the property table declares statusBarColor
 * as a String getter.
 */
public final class StatusBarColorParam {
    public static final KProperty[] $$delegatedProperties = {
            com.google.maps.android.clustering.c.l(StatusBarColorParam.class, "statusBarColor", "getStatusBarColor()Ljava/lang/String;", 0)
    };
    public final androidx.work.impl.model.c colorStore;

    public StatusBarColorParam(ReadOnlyMap args) {
        this.colorStore = new androidx.work.impl.model.c(args, "status_bar_color");
    }
}
