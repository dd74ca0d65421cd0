/*
 * Typed view of the navigation arguments: deeplink, a replace flag, screens_group and transition.
 * Two fields are plain ArgumentDelegates over the map and two are MapValueDelegates from
 * withDefault, so only replace and transition carry a fallback. Each getter passes this instance
 * and its own delegatedProperties entry.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation;

import com.quanerex.android.mlwebkit.core.action.MapValueDelegate;
import com.quanerex.android.mlwebkit.core.action.ArgumentDelegate;
import com.quanerex.android.mlwebkit.core.action.ReadOnlyMap;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.pagenativeactions.api.NavigationTransition;

import kotlin.reflect.KProperty;

public final class NavigateArgs {

    public static final KProperty[] delegatedProperties;
    private final ArgumentDelegate deeplink;
    private final MapValueDelegate replace;
    private final ArgumentDelegate screensGroup;
    private final MapValueDelegate transition;

    static {
        // The array order is deeplink, replace, screensGroup, transition, and the getters below
        // index it by that position rather than by field order; for example, getTransition uses
        // entry 3 and getReplace entry 1.
        KProperty[] kPropertyArr = new KProperty[4];
        kPropertyArr[0] = com.google.maps.android.clustering.c.l(NavigateArgs.class, "deeplink", "getDeeplink()Ljava/lang/String;", 0);
        kPropertyArr[1] = com.google.maps.android.clustering.c.l(NavigateArgs.class, "replace", "getReplace()Z", 0);
        kPropertyArr[2] = com.google.maps.android.clustering.c.l(NavigateArgs.class, "screensGroup", "getScreensGroup()Ljava/lang/String;", 0);
        kPropertyArr[3] = com.google.maps.android.clustering.c.l(NavigateArgs.class, "transition", "getTransition()Ljava/lang/String;", 0);
        delegatedProperties = kPropertyArr;
    }

    public NavigateArgs(ReadOnlyMap readOnlyMap) {
        LandingUtils.checkParameterNotNull(readOnlyMap, "args");
        this.deeplink = new ArgumentDelegate(readOnlyMap, null);
        // An absent replace argument reads as false.
        this.replace = readOnlyMap.withDefault(false, null);
        this.screensGroup = new ArgumentDelegate(readOnlyMap, "screens_group");
        // transition falls back to the value of NavigationTransition.Push, so this default follows
        // whatever that constant holds.
        this.transition = readOnlyMap.withDefault(NavigationTransition.Push.getValue(), null);
    }

    public final String getDeeplink() {
        return deeplink.getValue(this, delegatedProperties[0]);
    }

    public final String getScreensGroup() {
        return screensGroup.getValue(this, delegatedProperties[2]);
    }

    public final boolean getReplace() {
        return replace.getValue(this, delegatedProperties[1]);
    }

    public final String getTransition() {
        return transition.getValue(this, delegatedProperties[3]);
    }
}
