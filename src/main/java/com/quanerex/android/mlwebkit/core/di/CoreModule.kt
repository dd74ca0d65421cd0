/*
 * Registers a builder lambda per core webkit type in a dependency module, and each lambda fills
 * its constructor's arguments through resolve() with types inferred from the parameters. The
 * WebView is fetched with getOrNull, so the history and the JavaScript channel can still be built
 * without a registered WebView and then hold null.
 */
package com.quanerex.android.mlwebkit.core.di

import android.webkit.WebView
import com.quanerex.android.mlwebkit.core.clients.WebKitChromeClient
import com.quanerex.android.mlwebkit.core.clients.WebKitClient
import com.quanerex.android.mlwebkit.core.config.webview.WebViewConfigurator
import com.quanerex.android.mlwebkit.core.js.WebKitJavascriptChannel
import com.quanerex.android.mlwebkit.core.js.message.webappinfo.WebApplicationInfo
import com.quanerex.android.mlwebkit.core.navigation.WebViewHistory
import com.quanerex.android.mlwebkit.core.utils.WebKitUtils
import com.quanerex.android.mlwebkit.utils.di.DependencyModuleBuilder
import com.quanerex.android.mlwebkit.utils.di.factory
import com.quanerex.android.mlwebkit.utils.di.getOrNull
import com.quanerex.android.mlwebkit.utils.di.resolve

/**
 * Core module
 */
internal val coreModule: DependencyModuleBuilder.() -> Unit = {
    // WebKitUtils
    factory<WebKitUtils> { WebKitUtils() }
    // WebViewConfigurator
    factory<WebViewConfigurator> { WebViewConfigurator(resolve<WebKitUtils>(), resolve(), resolve(), resolve()) }
    // WebViewHistory
    factory<WebViewHistory> { WebViewHistory(getOrNull<WebView>()) }
    // WebKitJavascriptChannel
    factory<WebKitJavascriptChannel> {
        // The untyped resolve() calls follow the constructor's order: scope, native action engine,
        // interceptor registry, web app info. A null WebView turns script evaluation into a no-op.
        WebKitJavascriptChannel(getOrNull<WebView>(), resolve(), resolve(), resolve(), resolve())
    }
    // WebKitClient
    factory<WebKitClient> { WebKitClient(resolve(), resolve()) }
    // WebKitChromeClient
    factory<WebKitChromeClient> { WebKitChromeClient() }
    // WebApplicationInfo
    factory<WebApplicationInfo> { WebApplicationInfo() }
}
