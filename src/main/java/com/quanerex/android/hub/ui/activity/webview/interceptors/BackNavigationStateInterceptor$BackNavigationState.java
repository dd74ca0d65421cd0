package com.quanerex.android.hub.ui.activity.webview.interceptors;

/**
 * Two-state flag held by BackNavigationStateInterceptor, which starts it at DISABLED.
 */
public enum BackNavigationStateInterceptor$BackNavigationState {
    ENABLED,
    DISABLED
}
