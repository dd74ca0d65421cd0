package com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation;

import com.quanerex.android.mlwebkit.core.action.ReadOnlyMap;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.reflect.KProperty;

public final class ResultArgs {

    public static final KProperty[] delegatedProperties;
    public final androidx.work.impl.model.c result;

    static {
        KProperty[] kPropertyArr = new KProperty[1];
        kPropertyArr[0] = com.google.maps.android.clustering.c.l(ResultArgs.class, "result", "getResult()Ljava/lang/String;", 0);
        delegatedProperties = kPropertyArr;
    }

    public ResultArgs(ReadOnlyMap readOnlyMap) {
        LandingUtils.checkParameterNotNull(readOnlyMap, "args");
        this.result = new androidx.work.impl.model.c(readOnlyMap, null);
    }
}
