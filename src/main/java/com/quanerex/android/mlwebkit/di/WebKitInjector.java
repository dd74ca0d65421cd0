/*
 * Static holder for two shared, lazily built objects, one for error tracking and one for feature
 * checking; each is created on first access and reused afterwards.
 */
package com.quanerex.android.mlwebkit.di;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class WebKitInjector {
    public static final WebKitInjector INSTANCE = null;
    public static final Lazy errorTracking = LazyKt.lazy(WebKitInjectorErrorTracking.INSTANCE);
    public static final Lazy featureChecker = LazyKt.lazy(WebKitInjectorFeatureChecker.INSTANCE);
}
