/*
 * Captures a flag key and its enabled state when it is built. When invoked, it passes the two
 * values to FeatureFlagCheckerKt.trackFeatureFlag and returns Unit.INSTANCE, so that the caller
 * receives a completed result.
 */
package com.quanerex.android.remote.configuration.keepnite;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine body that FeatureFlags.trackFlag launches: reports one flag lookup.
 */
public final class FeatureFlagChecker$trackFeatureFlag$1$1 implements Function2<Object, Object, Object> {

    public final String key;
    public final boolean enabled;

    public FeatureFlagChecker$trackFeatureFlag$1$1(String key, boolean enabled, Continuation completion) {
        this.key = key;
        this.enabled = enabled;
    }

    /**
     * Neither argument is read; the tracked values come only from the fields captured at
     * construction.
     */
    @Override
    public Object invoke(Object scope, Object continuation) {
        FeatureFlagCheckerKt.trackFeatureFlag(key, enabled);
        return Unit.INSTANCE;
    }
}
