/*
 * Typed view of a request's store argument as a string. It is built with withDefault, so a missing
 * value reads as the empty JSON object text "{}", the same fallback GetGroupStoreAction uses for a
 * missing state. getStore reads through the delegate with delegatedProperties[0].
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation;

import com.quanerex.android.mlwebkit.core.action.MapValueDelegate;
import com.quanerex.android.mlwebkit.core.action.ReadOnlyMap;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.reflect.KProperty;

public final class StoreArgs {

    public static final KProperty[] delegatedProperties;

    private final MapValueDelegate store;

    static {
        KProperty[] kPropertyArr = new KProperty[1];
        kPropertyArr[0] = com.google.maps.android.clustering.c.l(StoreArgs.class, "store", "getStore()Ljava/lang/String;", 0);
        delegatedProperties = kPropertyArr;
    }

    public StoreArgs(ReadOnlyMap readOnlyMap) {
        LandingUtils.checkParameterNotNull(readOnlyMap, "args");
        this.store = readOnlyMap.withDefault("{}", null);
    }

    public final String getStore() {
        return store.getValue(this, delegatedProperties[0]);
    }
}
