/*
 * Builds a new WebKitFeatureCheckerImpl backed by a fresh RemoteFeatureFlagReader on each call;
 * the object is itself a no-argument function.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.tracking

import com.quanerex.android.mlwebkit.pagenativeactions.security.RemoteFeatureFlagReader
import com.quanerex.android.mlwebkit.pagenativeactions.security.WebKitFeatureCheckerImpl

internal object WebKitFeatureCheckerFactory : () -> WebKitFeatureCheckerImpl {
    override fun invoke(): WebKitFeatureCheckerImpl {
        return WebKitFeatureCheckerImpl(RemoteFeatureFlagReader())
    }
}
