package com.quanerex.android.security_two_fa.faceauth.domine.core;

import android.content.Context;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;
import com.quanerex.android.remote.configuration.keepnite.FlagProvider;

/**
 * Reads the feature flags used by face authentication.
 */
public final class FeatureManager {

  /**
   * Checks whether or not the coroutines migration is enabled.
   *
   * @param context The context used to read the flag.
   * @return Whether or not the coroutines migration is enabled; false when no flag provider is set.
   */
  public boolean isCoroutinesMigrationEnabled(final Context context) {
    LandingUtils.checkParameterNotNull(context, "context");
    FlagProvider flagProvider = FeatureFlags.flagProvider;
    boolean enabled = false;
    if (flagProvider != null) {
      // When the flag is absent, the provider falls back to false.
      enabled = flagProvider.isFlagEnabled(context, "faceauth_coroutines_migration_enabled", false);
    }
    // Usage is reported even without a provider, in which case the value is false.
    FeatureFlags.trackFlag("faceauth_coroutines_migration_enabled", enabled);
    return enabled;
  }
}
