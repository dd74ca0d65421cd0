/*
 * FlagService that reports no flags. The enabled set is empty, and every check logs a line and
 * returns false, ignoring the fallback.
 */
package com.quanerex.android.app_monitoring.setup.infra.featureEnabler;

import com.quanerex.android.app_monitoring.setup.utils.UtilsKt;

import java.util.Set;

import kotlin.collections.EmptySet;

public final class NoopFlagService implements FlagService {
  public final EmptySet emptyFlags = EmptySet.INSTANCE;

  @Override
  public final Set getEnabledFlags() {
    return emptyFlags;
  }

  @Override
  public final boolean isFlagEnabled(AppMonitoringFlags flag, boolean fallback) {
    UtilsKt.logInfo("NoopFlagService -> isFeatureFlagEnabled()");
    return false;
  }
}
