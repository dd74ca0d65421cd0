/*
 * Typed view of the arguments for closing screens: how many to close, read from screens, and
 * whether history is enabled, read from isHistoryEnabled. Both come from withDefault, so an absent
 * screens argument gives 1 and an absent flag gives false.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation;

import com.quanerex.android.mlwebkit.core.action.MapValueDelegate;
import com.quanerex.android.mlwebkit.core.action.ReadOnlyMap;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.reflect.KProperty;

public final class PopScreensArgs {

    public static final KProperty[] delegatedProperties;
    private final MapValueDelegate historyEnabled;
    private final MapValueDelegate screensToClose;

    static {
        KProperty[] kPropertyArr = new KProperty[2];
        // Entry 0 describes screensToClose and entry 1 isHistoryEnabled; each getter indexes by
        // these positions.
        kPropertyArr[0] = com.google.maps.android.clustering.c.l(PopScreensArgs.class, "screensToClose", "getScreensToClose()Ljava/lang/Number;", 0);
        kPropertyArr[1] = com.google.maps.android.clustering.c.l(PopScreensArgs.class, "isHistoryEnabled", "isHistoryEnabled()Z", 0);
        delegatedProperties = kPropertyArr;
    }

    public PopScreensArgs(ReadOnlyMap readOnlyMap) {
        LandingUtils.checkParameterNotNull(readOnlyMap, "args");
        // The count is exposed as a Number rather than an int, so callers must convert it
        // themselves.
        this.screensToClose = readOnlyMap.withDefault(1, "screens");
        this.historyEnabled = readOnlyMap.withDefault(false, "isHistoryEnabled");
    }

    public final Number getScreensToClose() {
        return screensToClose.getValue(this, delegatedProperties[0]);
    }

    public final boolean isHistoryEnabled() {
        return historyEnabled.getValue(this, delegatedProperties[1]);
    }
}
