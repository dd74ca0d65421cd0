package com.quanerex.android.mlwebkit.core.action.api

import com.quanerex.android.mlwebkit.core.navigation.WebViewHistory

// Provides the navigation controller of the WebView held by WebViewApi
// Returns null if the WebView is null
internal class NavigationControllerProvider(
    private val owner: WebViewNavigation
) : Function0<WebViewHistory?> by ({ owner.webView?.getNavigationController() })
