/*
 * Typed view of a request's arguments that exposes the deeplink string. The ArgumentDelegate is
 * built with a null key, unlike the callback_key and screens_group wrappers. getDeeplink reads
 * through it with the only delegatedProperties entry, which describes the deeplink property.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation;

import com.quanerex.android.mlwebkit.core.action.ArgumentDelegate;
import com.quanerex.android.mlwebkit.core.action.ReadOnlyMap;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.reflect.KProperty;

public final class DeeplinkArgs {

    public static final KProperty[] delegatedProperties;
    private final ArgumentDelegate deeplink;

    static {
        KProperty[] kPropertyArr = new KProperty[1];
        kPropertyArr[0] = com.google.maps.android.clustering.c.l(DeeplinkArgs.class, "deeplink", "getDeeplink()Ljava/lang/String;", 0);
        delegatedProperties = kPropertyArr;
    }

    public DeeplinkArgs(ReadOnlyMap readOnlyMap) {
        LandingUtils.checkParameterNotNull(readOnlyMap, "args");
        this.deeplink = new ArgumentDelegate(readOnlyMap, null);
    }

    public final String getDeeplink() {
        return deeplink.getValue(this, delegatedProperties[0]);
    }
}
