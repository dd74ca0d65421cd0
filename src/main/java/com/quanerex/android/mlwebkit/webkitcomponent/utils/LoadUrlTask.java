package com.quanerex.android.mlwebkit.webkitcomponent.utils;

import com.quanerex.android.mlwebkit.webkitcomponent.RequestHeaders;
import com.quanerex.android.mlwebkit.webkitcomponent.WebViewComponent;

/**
 * Loads a url in the component's web view with its headers, the token as a bearer
 * Authorization.
 */
public final class LoadUrlTask implements Task2 {
    public final WebViewComponent component;
    public final String token;
    public final String url;

    public LoadUrlTask(WebViewComponent component, String token, String url) {
        this.component = component;
        this.token = token;
        this.url = url;
    }

    @Override
    public void execute() {
        RequestHeaders requestHeaders = component.headers;
        // A null token removes the header, so a token from an earlier load is not sent again.
        // The change persists in the component's shared header map.
        if (token == null) {
            requestHeaders.headers.remove("Authorization");
        } else {
            requestHeaders.headers.put("Authorization", "Bearer " + token);
        }
        component.webView.loadUrl(url, component.headers.headers);
    }
}
