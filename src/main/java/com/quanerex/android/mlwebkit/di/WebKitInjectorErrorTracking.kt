/*
 * Supplies a WebViewTracker built from an anonymous PackageSource that overrides nothing and a new
 * WebViewInfoDescriptor; each invoke builds a fresh tracker.
 */
package com.quanerex.android.mlwebkit.di

import com.quanerex.android.mlwebkit.security.PackageSource
import com.quanerex.android.mlwebkit.tracking.WebViewTracker
import com.quanerex.android.mlwebkit.webkitcomponent.utils.WebViewInfoDescriptor

internal object WebKitInjectorErrorTracking : () -> WebViewTracker {
    override fun invoke(): WebViewTracker {
        return WebViewTracker(
            object : PackageSource {},
            WebViewInfoDescriptor()
        )
    }
}
