package com.quanerex.android.dynamic.di;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;
import com.quanerex.android.dynamic.core.DynamicManager;
import com.quanerex.android.dynamic.core.InMemoryDynamicModules;
import com.quanerex.android.dynamic.core.ModuleInstallTimes;
import com.quanerex.android.dynamic.core.infrastructure.FeatureFlagService;
import com.quanerex.android.dynamic.core.infrastructure.PlayCoreService;
import com.quanerex.android.dynamic.core.internal.InstallBackgroundManager;
import com.quanerex.android.dynamic.core.internal.InstallModuleManager;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Dependency provider class. This class expose tools used to initialize DI of the core.
 */
public final class DependencyProvider {

    /**
     * Global reference to the injector object.
     */
    public static final DependencyProvider shared = new DependencyProvider();

    /**
     * Initialize the {@link DependencyProvider}.
     *
     * @param context            a context whose application context is used.
     */
    public final void initialize(final Context context) {
        // The context is checked before the lock is taken, so only the application-context lookup
        // and the manager creation run under the monitor.
        LandingUtils.checkParameterNotNull(context, "context");
        synchronized (this) {
            // The application context is used, so an activity or fragment context passed in is not
            // the one handed to the manager.
            Context applicationContext = context.getApplicationContext();
            LandingUtils.checkNotNullValue(applicationContext, "context.applicationContext");
            // The returned manager is not stored here; this method builds a new one on every call.
            shared.provideInstallBackgroundManager$core_release(applicationContext);
        }
    }

    /**
     * Create a new {@link InstallModuleManager}.
     *
     * @return a {@link InstallModuleManager}.
     */
    public final InstallModuleManager createInstallModuleManager() {
        // Each call yields a new manager, but all of them share InMemoryDynamicModules.INSTANCE.
        return new InstallModuleManager(
            InMemoryDynamicModules.INSTANCE, new PlayCoreService(GoogleApiAvailability.getInstance())
        );
    }

    /**
     * Create a new {@link InstallBackgroundManager}.
     *
     * @param context the context.
     * @return a {@link InstallBackgroundManager}.
     */
    public final InstallBackgroundManager provideInstallBackgroundManager$core_release(final Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        // The install manager inside DynamicManager is a separate instance from any other
        // caller's, each with its own PlayCoreService.
        return new InstallBackgroundManager(
            new DynamicManager(
                context,
                createInstallModuleManager(),
                new PlayCoreService(GoogleApiAvailability.getInstance()),
                new ModuleInstallTimes()
            ),
            InMemoryDynamicModules.INSTANCE,
            new FeatureFlagService(context.getApplicationContext())
        );
    }
}
