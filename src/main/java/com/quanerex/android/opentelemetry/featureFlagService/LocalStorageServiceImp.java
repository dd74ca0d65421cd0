package com.quanerex.android.opentelemetry.featureFlagService;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The store that FeatureFlag reads: one preferences file, opened on first use after init.
 */
public final class LocalStorageServiceImp implements LocalStorageService {
    public static final LocalStorageServiceImp instance = new LocalStorageServiceImp();

    /**
     * Null until init is called.
     */
    public static Lazy sharedPreferencesLazy;

    public final void init(Context context) {
        if (sharedPreferencesLazy == null) {
            Context appContext = context.getApplicationContext();
            sharedPreferencesLazy = LazyKt.lazy(() -> appContext.getSharedPreferences("open_telemetry_flags", Context.MODE_PRIVATE));
        }
    }

    public final boolean isInitialized() {
        return sharedPreferencesLazy != null;
    }
}
