/*
 * Typed view of a request's arguments that exposes screens_group as a string. The constructor
 * null-checks the map and binds an ArgumentDelegate to the screens_group key. getScreenGroup reads
 * through it with delegatedProperties[0].
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation;

import com.quanerex.android.mlwebkit.core.action.ArgumentDelegate;
import com.quanerex.android.mlwebkit.core.action.ReadOnlyMap;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.reflect.KProperty;

public final class ScreensGroupArgs {

    public static final KProperty[] delegatedProperties;
    private final ArgumentDelegate screenGroup;

    static {
        KProperty[] kPropertyArr = new KProperty[1];
        // The metadata uses the property name screenGroup and its getter signature, while the map
        // key is screens_group.
        kPropertyArr[0] = com.google.maps.android.clustering.c.l(ScreensGroupArgs.class, "screenGroup", "getScreenGroup()Ljava/lang/String;", 0);
        delegatedProperties = kPropertyArr;
    }

    public ScreensGroupArgs(ReadOnlyMap readOnlyMap) {
        LandingUtils.checkParameterNotNull(readOnlyMap, "args");
        this.screenGroup = new ArgumentDelegate(readOnlyMap, "screens_group");
    }

    public final String getScreenGroup() {
        return screenGroup.getValue(this, delegatedProperties[0]);
    }
}
