package com.quanerex.android.app_monitoring.setup.infra;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.quanerex.android.app_monitoring.setup.infra.featureEnabler.AppMonitoringFlags;
import com.quanerex.android.app_monitoring.setup.infra.featureEnabler.FeatureEnabler;
import com.quanerex.android.app_monitoring.setup.infra.featureEnabler.LocalStorage;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;

/**
 * Safe mode state: the current app version and the storage key of the
 * last version that had an error.
 */
public final class SafeMode {
    public final FeatureEnabler featureEnabler;

    public final Lazy localStorageService$delegate;

    public final String lastVersionKey;

    public final String appVersion;

    public SafeMode(Context context) {
        FeatureEnabler featureEnabler = new FeatureEnabler(AppMonitoringFlags.APP_MONITORING_ENABLED);
        LandingUtils.checkParameterNotNull(context, "context");
        this.featureEnabler = featureEnabler;
        this.localStorageService$delegate = LazyKt.lazy(SafeModeLocalStorageService.INSTANCE);
        this.lastVersionKey = "LastVersionWithError";

        Function1 appVersionReader = SafeModeAppVersion.INSTANCE;

        PackageInfo packageInfo = null;
        // A RuntimeException from the package manager leaves packageInfo null, and the version
        // reader is then called with null.
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (RuntimeException unused) {
        } catch (PackageManager.NameNotFoundException e) {
            // Propagated unchanged; only runtime failures fall back to no package info
            throw rethrow(e);
        }

        Object version = appVersionReader.invoke(packageInfo);

        // A String is used as it is. An Integer or a Long goes through toString,
        // so 42 becomes "42". Anything else becomes "unknown".
        this.appVersion = version instanceof String ? (String) version : !(version instanceof Integer ? true : version instanceof Long) ? "unknown" : version.toString();
    }

    /**
     * The storage is created on first access, not in the constructor.
     */
    public final LocalStorage getLocalStorageService() {
        return (LocalStorage) this.localStorageService$delegate.getValue();
    }

    /**
     * The unchecked cast lets a checked exception escape without a throws clause. This method
     * never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
