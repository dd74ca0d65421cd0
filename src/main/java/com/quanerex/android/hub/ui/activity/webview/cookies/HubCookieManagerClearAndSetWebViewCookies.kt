/*
 * When invoked, hands a fresh iterator over cookies and the completion callback to
 * HubCookieManager.setNextCookie.
 */
package com.quanerex.android.hub.ui.activity.webview.cookies

import com.quanerex.android.hub.data.model.Cookie

internal class HubCookieManagerClearAndSetWebViewCookies(
    private val manager: CookieManagerContract,
    private val cookies: List<Cookie>,
    private val completion: () -> Unit
) : () -> Unit {

    /**
     * The manager must be a HubCookieManager at runtime or the cast throws.
     */
    override fun invoke() {
        (manager as HubCookieManager).setNextCookie(cookies.iterator(), completion)
    }
}
