/*
 * Singleton that resets the stored flow session through DriverSharedPreferences. It clears session
 * data, records whether the session expired with packs still pending, and then clears user data.
 */
package com.tortadex.driver.util;

import android.content.Context;


public final class MelidriverFlowSessionDataManager {
    public static final MelidriverFlowSessionDataManager INSTANCE = new MelidriverFlowSessionDataManager();

    private MelidriverFlowSessionDataManager() {
    }

    public final void restartFlowSessionData(Context context, boolean isExpiredWithPendingPacks) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        DriverSharedPreferences.resetSessionData(context);
        DriverSharedPreferences.setIsSessionExpiredWithPendingPacks(context, isExpiredWithPendingPacks);
        DriverSharedPreferences.resetUserData(context);
    }
}
