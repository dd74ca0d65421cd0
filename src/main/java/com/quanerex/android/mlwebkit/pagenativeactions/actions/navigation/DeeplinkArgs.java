package com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation;

import com.quanerex.android.mlwebkit.core.action.ReadOnlyMap;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.reflect.KProperty;

public final class DeeplinkArgs {

    public static final KProperty[] delegatedProperties;
    public final androidx.work.impl.model.c deeplink;

    static {
        KProperty[] kPropertyArr = new KProperty[1];
        kPropertyArr[0] = com.google.maps.android.clustering.c.l(DeeplinkArgs.class, "deeplink", "getDeeplink()Ljava/lang/String;", 0);
        delegatedProperties = kPropertyArr;
    }

    public DeeplinkArgs(ReadOnlyMap readOnlyMap) {
        LandingUtils.checkParameterNotNull(readOnlyMap, "args");
        this.deeplink = new androidx.work.impl.model.c(readOnlyMap, null);
    }
}
