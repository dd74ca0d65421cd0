/*
 * Starts app monitoring behind a version marker in local storage. It publishes the flag service,
 * initialises the shared storage, and runs the startup routine only when SafeMode's feature
 * enabler is on and the stored marker differs from the current app version. The routine gets the
 * context, a default SamplingConfig, the caller's list and an empty map.
 */
package com.quanerex.android.app_monitoring.setup.features;

import android.content.Context;

import com.quanerex.android.app_monitoring.setup.features.sampling.SamplingConfig;
import com.quanerex.android.app_monitoring.setup.infra.SafeMode;
import com.quanerex.android.app_monitoring.setup.infra.featureEnabler.InternalFlagService;
import com.quanerex.android.app_monitoring.setup.infra.featureEnabler.LocalStorage;
import com.quanerex.android.app_monitoring.setup.infra.featureEnabler.LocalStorageServiceImp;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

public final class AppMonitoringSetup {
    /**
     * Replaced on every start call by a lazy that returns the InternalFlagService already built;
     * it is null before the first start.
     */
    public static Lazy flagService;
    public static final AppMonitoringSetup INSTANCE = new AppMonitoringSetup();

    public static void start(Context context, List list) {
        SamplingConfig samplingConfig = new SamplingConfig();
        Map map = MapsKt.emptyMap();
        InternalFlagService service = new InternalFlagService(context);
        LandingUtils.checkNotNullParameter(context, "context");
        flagService = LazyKt.lazy(() -> service);
        // Storage is initialised before SafeMode is built and before the marker is read or
        // written.
        LocalStorageServiceImp.INSTANCE.init(context);
        SafeMode safeMode = new SafeMode(context);
        Function0<Unit> function = new AppMonitoringSetupStart2(context, samplingConfig, list, map);
        // The marker is stored while starting and removed afterwards; a marker left behind skips the start
        if (!LandingUtils.areEqual(safeMode.getLocalStorageService().getString(safeMode.lastVersionKey, null), safeMode.appVersion) && safeMode.featureEnabler.isEnabled()) {
            String startingValue = safeMode.appVersion;
            LocalStorage storage = safeMode.getLocalStorageService();
            String storageKey = safeMode.lastVersionKey;
            ((LocalStorageServiceImp) storage).put(storageKey, startingValue);
            function.invoke();
            LocalStorage storageAfterStart = safeMode.getLocalStorageService();
            String keyAfterStart = safeMode.lastVersionKey;
            ((LocalStorageServiceImp) storageAfterStart).remove(keyAfterStart);
        }
    }
}
