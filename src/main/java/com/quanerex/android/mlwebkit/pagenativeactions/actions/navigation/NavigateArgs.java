package com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation;

import com.quanerex.android.mlwebkit.core.action.ReadOnlyMap;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.pagenativeactions.api.NavigationTransition;

import kotlin.reflect.KProperty;

public final class NavigateArgs {

    public static final KProperty[] delegatedProperties;
    public final androidx.work.impl.model.c deeplink;
    public final androidx.work.impl.model.v replace;
    public final androidx.work.impl.model.c screensGroup;
    public final androidx.work.impl.model.v transition;

    static {
        KProperty[] kPropertyArr = new KProperty[4];
        kPropertyArr[0] = com.google.maps.android.clustering.c.l(NavigateArgs.class, "deeplink", "getDeeplink()Ljava/lang/String;", 0);
        kPropertyArr[1] = com.google.maps.android.clustering.c.l(NavigateArgs.class, "replace", "getReplace()Z", 0);
        kPropertyArr[2] = com.google.maps.android.clustering.c.l(NavigateArgs.class, "screensGroup", "getScreensGroup()Ljava/lang/String;", 0);
        kPropertyArr[3] = com.google.maps.android.clustering.c.l(NavigateArgs.class, "transition", "getTransition()Ljava/lang/String;", 0);
        delegatedProperties = kPropertyArr;
    }

    public NavigateArgs(ReadOnlyMap readOnlyMap) {
        LandingUtils.checkParameterNotNull(readOnlyMap, "args");
        this.deeplink = new androidx.work.impl.model.c(readOnlyMap, null);
        this.replace = readOnlyMap.withDefault(false, null);
        this.screensGroup = new androidx.work.impl.model.c(readOnlyMap, "screens_group");
        this.transition = readOnlyMap.withDefault(NavigationTransition.Push.getValue(), null);
    }
}
