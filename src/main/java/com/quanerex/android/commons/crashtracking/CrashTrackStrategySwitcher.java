/*
 * Picks one crash-tracking backend when constructed and forwards each interface call to it. The
 * choice reads a cached feature flag once. True selects the app monitoring strategy, while false
 * or an unset flag selects Bugsnag. Later changes to the flag do not switch an existing instance.
 * Every forwarding method checks strategy for null first, so a null field turns all calls into
 * no-ops.
 */
package com.quanerex.android.commons.crashtracking;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanerex.android.login.FeatureFlags;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class CrashTrackStrategySwitcher implements CrashTrackStrategy {
    public CrashTrackStrategy strategy;

    /**
     * Picks the crash tracking strategy depending on a cached flag value
     */
    public CrashTrackStrategySwitcher() {
        // Both lazies are built, but getValue is called on only the chosen one, so only that
        // strategy's factory runs.
        Lazy<BugsnagCrashTrackStrategy> bugsnagLazy = LazyKt.lazy(CrashTrackStrategySwitcherBugsnagFactory.INSTANCE);
        Lazy<AppMonitoringCrashTrackStrategy> appMonitoringLazy = LazyKt.lazy(CrashTrackStrategySwitcherAppMonitoringFactory.INSTANCE);

        Boolean flagValue = FeatureFlags.cachedFlag;

        // Example: a null cachedFlag becomes false, which picks the Bugsnag strategy.
        boolean flag = flagValue != null ? flagValue.booleanValue() : false;

        strategy = !flag ? bugsnagLazy.getValue() : appMonitoringLazy.getValue();
    }

    @Override
    public void start(@NonNull final Context context, @NonNull final CrashTrackConfig config) {
        if (strategy != null) {
            strategy.start(context, config);
        }
    }

    @Override
    public void setContext(@NonNull final String context) {
        if (strategy != null) {
            strategy.setContext(context);
        }
    }

    @Override
    public void setUser(@Nullable final String userId) {
        if (strategy != null) {
            strategy.setUser(userId);
        }
    }

    @Override
    public void leaveBreadcrumb(@NonNull final String breadcrumb) {
        if (strategy != null) {
            strategy.leaveBreadcrumb(breadcrumb);
        }
    }

    @Override
    public void notifyException(TrackableException e) {
        if (strategy != null) {
            strategy.notifyException(e);
        }
    }

    @Override
    public void notifyWithMetadata(@NonNull final String key, @NonNull final String value, @NonNull final TrackableException e) {
        if (strategy != null) {
            strategy.notifyWithMetadata(key, value, e);
        }
    }

    @Override
    public void notifyWithExtras(@NonNull final Map<String, Object> extras, @NonNull final TrackableException e) {
        if (strategy != null) {
            strategy.notifyWithExtras(extras, e);
        }
    }

    @Override
    public void addMetadata(
            @NonNull final String section,
            @NonNull final String key,
            @Nullable final String value
    ) {
        if (strategy != null) {
            strategy.addMetadata(section, key, value);
        }
    }

    @Override
    public void clearMetadata(@NonNull final String section) {
        if (strategy != null) {
            strategy.clearMetadata(section);
        }
    }
}
