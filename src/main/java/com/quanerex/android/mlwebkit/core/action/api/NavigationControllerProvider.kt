package com.quanerex.android.mlwebkit.core.action.api

import com.quanerex.android.mlwebkit.core.navigation.WebViewHistory

// Provides the navigation controller of the WebView held by WebViewApi
// Returns null if the WebView is null
private class NavigationControllerProvider(
    private val owner: WebViewApi
) : Function0<WebViewHistory?> by ({ owner.webView?.navigationController })
