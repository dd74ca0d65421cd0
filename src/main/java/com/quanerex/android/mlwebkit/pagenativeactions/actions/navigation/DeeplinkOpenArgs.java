/*
 * Typed view of a request's arguments for opening a deeplink: a deeplink string and an
 * only_current_app flag. Each getter reads through its own delegate and passes the
 * delegatedProperties entry for its property, so the array order must match the getters.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation;

import com.quanerex.android.mlwebkit.core.action.MapValueDelegate;
import com.quanerex.android.mlwebkit.core.action.ArgumentDelegate;
import com.quanerex.android.mlwebkit.core.action.ReadOnlyMap;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.reflect.KProperty;

public final class DeeplinkOpenArgs {

    public static final KProperty[] delegatedProperties;
    private final ArgumentDelegate deeplink;
    private final MapValueDelegate onlyCurrentApp;

    static {
        KProperty[] kPropertyArr = new KProperty[2];
        kPropertyArr[0] = com.google.maps.android.clustering.c.l(DeeplinkOpenArgs.class, "deeplink", "getDeeplink()Ljava/lang/String;", 0);
        // Index 1 describes onlyCurrentApp and is the entry getOnlyCurrentApp passes; swapping the
        // entries would hand the deeplink metadata to the boolean delegate.
        kPropertyArr[1] = com.google.maps.android.clustering.c.l(DeeplinkOpenArgs.class, "onlyCurrentApp", "getOnlyCurrentApp()Z", 0);
        delegatedProperties = kPropertyArr;
    }

    public DeeplinkOpenArgs(ReadOnlyMap readOnlyMap) {
        LandingUtils.checkParameterNotNull(readOnlyMap, "args");
        this.deeplink = new ArgumentDelegate(readOnlyMap, null);
        // Through withDefault, an absent only_current_app argument reads as false.
        this.onlyCurrentApp = readOnlyMap.withDefault(false, "only_current_app");
    }

    public final String getDeeplink() {
        return deeplink.getValue(this, delegatedProperties[0]);
    }

    public final boolean getOnlyCurrentApp() {
        return onlyCurrentApp.getValue(this, delegatedProperties[1]);
    }
}
