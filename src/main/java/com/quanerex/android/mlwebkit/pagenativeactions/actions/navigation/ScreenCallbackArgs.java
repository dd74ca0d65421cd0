/*
 * Typed view of a request's arguments that exposes callback_key as a string, built the same way as
 * CallbackKeyArgs. The constructor null-checks the map and binds the delegate to the callback_key
 * key. getCallbackKey reads through it with the single delegatedProperties entry.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation;

import com.quanerex.android.mlwebkit.core.action.ArgumentDelegate;
import com.quanerex.android.mlwebkit.core.action.ReadOnlyMap;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.reflect.KProperty;

public final class ScreenCallbackArgs {

    /**
     * Filled once in the static block; the getter relies on entry 0 describing callbackKey.
     */
    public static final KProperty[] delegatedProperties;
    private final ArgumentDelegate callbackKey;

    static {
        KProperty[] kPropertyArr = new KProperty[1];
        kPropertyArr[0] = com.google.maps.android.clustering.c.l(ScreenCallbackArgs.class, "callbackKey", "getCallbackKey()Ljava/lang/String;", 0);
        delegatedProperties = kPropertyArr;
    }

    public ScreenCallbackArgs(ReadOnlyMap readOnlyMap) {
        LandingUtils.checkParameterNotNull(readOnlyMap, "args");
        this.callbackKey = new ArgumentDelegate(readOnlyMap, "callback_key");
    }

    public final String getCallbackKey() {
        return callbackKey.getValue(this, delegatedProperties[0]);
    }
}
