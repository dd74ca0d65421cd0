/*
 * Source of flag state: an enabled set plus a per-flag check that takes a fallback.
 */
package com.quanerex.android.app_monitoring.setup.infra.featureEnabler;

import java.util.Set;

public interface FlagService {
    Set getEnabledFlags();

    boolean isFlagEnabled(AppMonitoringFlags flag, boolean fallback);
}
