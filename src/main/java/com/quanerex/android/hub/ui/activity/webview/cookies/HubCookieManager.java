/*
 * Replaces all WebView cookies with a given list. It first removes every cookie asynchronously,
 * then sets the listed cookies one at a time, with each set call's callback starting the next. The
 * completion runs after the last cookie is set.
 */
package com.quanerex.android.hub.ui.activity.webview.cookies;

import android.webkit.CookieManager;

import com.quanerex.android.hub.data.model.Cookie;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import unnamed.CameraOptionsHelper;

public final class HubCookieManager implements CookieManagerContract {
    public final void clearAndSetWebViewCookies(List<Cookie> list, Function0<Unit> function0) {
        // This object is handed to RemoveCookiesCallback, which invokes it once removal reports
        // back. It carries this manager, the list and the completion.
        HubCookieManagerClearAndSetWebViewCookies afterClear = new HubCookieManagerClearAndSetWebViewCookies(this, list,
                function0);
        CookieManager.getInstance().removeAllCookies(new RemoveCookiesCallback(afterClear));
    }

    /**
     * The iterator must have at least one element, because next() is called without a check; an
     * empty iterator throws NoSuchElementException.
     */
    public final void setNextCookie(Iterator<Cookie> it, Function0<Unit> function0) {
        Cookie cookie = it.next();
        CookieManager instance = CookieManager.getInstance();
        String domain = cookie.getDomain();
        String name = cookie.getName();
        String value = cookie.getValue();
        LandingUtils.checkParameterNotNull(name, "cookieName");
        LandingUtils.checkParameterNotNull(value, "value");
        // The cookie's domain is passed as the URL argument. The new callback shares this same
        // iterator and resumes the sequence once this cookie is stored.
        instance.setCookie(domain, CameraOptionsHelper.concatFourStrings(name, "=", value, ";"), new SetCookieCallback(it, function0, this));
    }
}
