/*
 * Creates a new WebKitFeatureCheckerImpl on each invoke, passing it the shared
 * FeatureFlags.instance as its flag source.
 */
package com.quanerex.android.mlwebkit.di

import com.quanerex.android.mlwebkit.security.featurechecker.WebKitFeatureCheckerImpl
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags

internal object WebKitInjectorFeatureChecker : () -> WebKitFeatureCheckerImpl {
    override fun invoke(): WebKitFeatureCheckerImpl = WebKitFeatureCheckerImpl(FeatureFlags.instance)
}
