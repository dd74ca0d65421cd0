/*
 * Creates a fresh RemoteFeatureFlagReader on every invocation, exposed as a no-argument function
 * object.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.api

import com.quanerex.android.mlwebkit.pagenativeactions.security.RemoteFeatureFlagReader

internal object FeatureCheckerProvider : () -> RemoteFeatureFlagReader {
    override fun invoke(): RemoteFeatureFlagReader = RemoteFeatureFlagReader()
}
