package com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation;

import com.quanerex.android.mlwebkit.core.action.ReadOnlyMap;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.reflect.KProperty;

public final class ScreensGroupArgs {

    public static final KProperty[] delegatedProperties;
    public final androidx.work.impl.model.c screenGroup;

    static {
        KProperty[] kPropertyArr = new KProperty[1];
        kPropertyArr[0] = com.google.maps.android.clustering.c.l(ScreensGroupArgs.class, "screenGroup", "getScreenGroup()Ljava/lang/String;", 0);
        delegatedProperties = kPropertyArr;
    }

    public ScreensGroupArgs(ReadOnlyMap readOnlyMap) {
        LandingUtils.checkParameterNotNull(readOnlyMap, "args");
        this.screenGroup = new androidx.work.impl.model.c(readOnlyMap, "screens_group");
    }
}
