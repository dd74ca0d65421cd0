/*
 * Watches web view navigations for requests to the marketplace mobileCallback address. When one
 * appears, it hands the navigation URL, with the stored challenge response, to the login redirect
 * handler to restart login, and reports the navigation as handled.
 */
package com.quanerex.android.login.webview.interceptor;

import android.webkit.WebResourceRequest;

import com.quanerex.android.login.LoginInput;
import com.quanerex.android.login.LoginRedirectHandler;
import com.quanerex.android.login.api.data.ChallengeResponseResource;
import com.quanerex.android.mlwebkit.core.interceptors.InterceptionResult;
import com.quanerex.android.mlwebkit.core.interceptors.NavigationInterceptor;

import kotlin.text.StringsKt;

public final class MobileCallbackInterceptor implements NavigationInterceptor {
    public final ChallengeResponseResource challengeResponse;

    public MobileCallbackInterceptor(ChallengeResponseResource challengeResponseResource) {
        this.challengeResponse = challengeResponseResource;
    }

    @Override
    public final InterceptionResult intercept(String url, WebResourceRequest webResourceRequest) {
        InterceptionResult interceptionResult = InterceptionResult.Unhandled;
        // All three must hold to handle it: a request exists, its URL begins with the callback
        // prefix (compared case-sensitively), and the url argument is non-null. Otherwise the
        // result stays Unhandled.
        if (!(webResourceRequest == null || (!StringsKt.startsWith(webResourceRequest.getUrl().toString(), "https://www.marketplace.example/mobileCallback", false)) || url == null)) {
            LoginRedirectHandler.applyRestartNavigation(this.challengeResponse, new LoginInput(url));
            interceptionResult = InterceptionResult.Handled;
        }
        return interceptionResult;
    }
}
