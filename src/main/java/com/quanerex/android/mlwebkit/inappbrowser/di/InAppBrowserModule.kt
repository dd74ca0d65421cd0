/*
 * Registers factories that build the in-app browser's components. A config provider is built from
 * an optional Uri and a Context, the Melidata2 instance feeds a deeplink tracker, and a custom tab
 * creator combines the provider and tracker.
 */
package com.quanerex.android.mlwebkit.inappbrowser.di

import android.content.Context
import android.net.Uri
import com.quanerex.android.melidata.Melidata2
import com.quanerex.android.mlwebkit.inappbrowser.cct.ChromeCustomTabCreator
import com.quanerex.android.mlwebkit.inappbrowser.config.InAppBrowserConfigProvider
import com.quanerex.android.mlwebkit.inappbrowser.tracking.DeeplinkTracker
import com.quanerex.android.mlwebkit.utils.di.DependencyModuleBuilder
import com.quanerex.android.mlwebkit.utils.di.factory
import com.quanerex.android.mlwebkit.utils.di.getOrNull
import com.quanerex.android.mlwebkit.utils.di.resolve

/**
 * This module provides dependency injection for the In-App Browser of the MLWebKit SDK.
 * It centralizes the creation of all necessary components.
 */
val inAppBrowserModule: DependencyModuleBuilder.() -> Unit = {

    factory {
        // The Uri is looked up with getOrNull, so the provider can be built when none is
        // registered.
        InAppBrowserConfigProvider(
            getOrNull<Uri>(),
            resolve<Context>()
        )
    }

    factory {
        // Hands out the existing Melidata2.instance rather than constructing one, and the tracker
        // factory below resolves it.
        Melidata2.instance
    }

    factory {
        DeeplinkTracker(resolve<Melidata2>())
    }

    factory {
        // Resolves the provider and tracker registered above.
        ChromeCustomTabCreator(
            resolve<InAppBrowserConfigProvider>(),
            resolve<DeeplinkTracker>()
        )
    }
}
