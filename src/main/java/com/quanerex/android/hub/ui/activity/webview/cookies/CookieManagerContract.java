/*
 * Marker interface with no methods, implemented by the hub cookie manager.
 */
package com.quanerex.android.hub.ui.activity.webview.cookies;

public interface CookieManagerContract {
}
