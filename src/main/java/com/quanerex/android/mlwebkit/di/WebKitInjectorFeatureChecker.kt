package com.quanerex.android.mlwebkit.di

import com.facebook.appevents.ondeviceprocessing.c
import com.quanerex.android.mlwebkit.security.featurechecker.WebKitFeatureCheckerImpl

internal object WebKitInjectorFeatureChecker : () -> WebKitFeatureCheckerImpl {
    /**
     * Builds a new instance on every call, so callers must keep one if they need it shared.
     */
    override fun invoke(): WebKitFeatureCheckerImpl = WebKitFeatureCheckerImpl(c())
}
