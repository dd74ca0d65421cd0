/*
 * Gates background installs of dynamic modules behind a remote feature flag. installInBackground
 * reads the flag with the context held by FeatureFlagService and records the value it used. Only
 * when the flag is on does it pass the module list to DynamicManager.installModules, with an
 * InstallResultListener bound to this manager and the caller's callback.
 */
package com.quanerex.android.dynamic.core.internal;

import android.content.Context;

import com.quanerex.android.dynamic.callbacks.InstallCallback;
import com.quanerex.android.dynamic.core.DynamicManager;
import com.quanerex.android.dynamic.core.DynamicModuleRegistry;
import com.quanerex.android.dynamic.core.infrastructure.FeatureFlagService;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;
import com.quanerex.android.remote.configuration.keepnite.FlagProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class InstallBackgroundManager {
    public final DynamicManager dynamicCore;
    public final DynamicModuleRegistry dynamicModules;
    public final FeatureFlagService featureFlags;
    public final ArrayList pendingModules = new ArrayList();

    public InstallBackgroundManager(DynamicManager dynamicManager, DynamicModuleRegistry dynamicModuleRegistry, FeatureFlagService featureFlagService) {
        LandingUtils.checkParameterNotNull(dynamicModuleRegistry, "dynamicModules");
        this.dynamicCore = dynamicManager;
        this.dynamicModules = dynamicModuleRegistry;
        this.featureFlags = featureFlagService;
    }

    public final void installInBackground(List list, InstallCallback installCallback) {
        FeatureFlagService featureFlagService = this.featureFlags;
        // featureFlags must be non-null here; unlike dynamicModules, the constructor does not
        // check it.
        Objects.requireNonNull(featureFlagService);
        Context context = featureFlagService.context;
        LandingUtils.checkParameterNotNull(context, "context");
        FlagProvider flagProvider = FeatureFlags.flagProvider;
        // The flag defaults to false: with no provider registered the lookup is skipped, and the
        // provider gets false as its fallback.
        boolean z = false;
        if (flagProvider != null) {
            z = flagProvider.isFlagEnabled(context, "is_dynamic_background_delivery_enabled", false);
        }
        // The value is tracked whether or not it enables the install.
        FeatureFlags.trackFlag("is_dynamic_background_delivery_enabled", z);
        // When the flag is off, nothing is installed and the callback is never called.
        if (z) {
            this.dynamicCore.installModules(list, new InstallResultListener(this), installCallback);
        }
    }
}
