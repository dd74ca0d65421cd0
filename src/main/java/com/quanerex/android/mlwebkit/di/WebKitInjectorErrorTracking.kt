package com.quanerex.android.mlwebkit.di

import com.facebook.appevents.ondeviceprocessing.c
import com.quanerex.android.mlwebkit.tracking.WebViewTracker
import com.quanerex.android.mlwebkit.webkitcomponent.utils.WebViewInfoDescriptor

internal object WebKitInjectorErrorTracking : () -> WebViewTracker {
    /**
     * Builds a new WebViewTracker with a fresh WebViewInfoDescriptor on every call, and caches
     * nothing.
     */
    override fun invoke(): WebViewTracker {
        return WebViewTracker(
            c(),
            WebViewInfoDescriptor()
        )
    }
}
