/*
 * Applies one fixed setup to a WebView. It installs the page and chrome clients, makes the view
 * fill its parent, and turns off scroll bars and overscroll. It also sets file, content,
 * JavaScript and DOM-storage permissions, enables cookies and exposes the JavaScript channel to
 * page scripts. The four collaborators are set once in the constructor, so every WebView passed to
 * configure shares the same client and channel instances.
 */
package com.quanerex.android.mlwebkit.core.config.webview;

import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.quanerex.android.mlwebkit.core.clients.WebKitChromeClient;
import com.quanerex.android.mlwebkit.core.clients.WebKitClient;
import com.quanerex.android.mlwebkit.core.js.WebKitJavascriptChannel;
import com.quanerex.android.mlwebkit.core.utils.WebKitUtils;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Objects;

import kotlin.Unit;

public final class WebViewConfigurator {
    public String userAgent;
    public final WebKitUtils cookieManager;
    public final WebKitClient webKitClient;
    public final WebKitChromeClient webKitChromeClient;
    public final WebKitJavascriptChannel javascriptChannel;

    public WebViewConfigurator(WebKitUtils cookieManager, WebKitClient webKitClient, WebKitChromeClient webKitChromeClient, WebKitJavascriptChannel javascriptChannel) {
        LandingUtils.checkParameterNotNull((Object) cookieManager, "cookieManager");
        LandingUtils.checkParameterNotNull((Object) webKitClient, "webKitClient");
        LandingUtils.checkParameterNotNull((Object) webKitChromeClient, "webKitChromeClient");
        LandingUtils.checkParameterNotNull((Object) javascriptChannel, "javascriptChannel");
        this.cookieManager = cookieManager;
        this.webKitClient = webKitClient;
        this.webKitChromeClient = webKitChromeClient;
        this.javascriptChannel = javascriptChannel;
    }

    /**
     * Returns Unit.INSTANCE after configuring, or null when webView is null, so a caller can tell
     * from the result whether anything was applied.
     */
    public final Unit configure(WebView webView) {
        Unit result;
        if (webView != null) {
            webView.setWebViewClient(this.webKitClient);
            webView.setWebChromeClient(this.webKitChromeClient);
            webView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);
            webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            // Pages loaded from file URLs may not read other file URLs or other origins, while the
            // lines below still let the view itself open file and content URLs.
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            webView.getSettings().setAllowContentAccess(true);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setAllowFileAccess(true);
            Objects.requireNonNull(this.cookieManager);
            // CookieManager is one instance for the whole process, so accepting cookies here
            // affects every WebView in the app; only the third-party setting is tied to this view.
            CookieManager cookieManager2 = CookieManager.getInstance();
            cookieManager2.setAcceptCookie(true);
            cookieManager2.setAcceptThirdPartyCookies(webView, true);
            WebKitJavascriptChannel channel = this.javascriptChannel;
            Objects.requireNonNull(channel);
            // Page scripts reach the channel under this exact global name, and an object added
            // this way appears only after the next page load, so configure should run before a URL
            // is loaded.
            webView.addJavascriptInterface(channel, "WebviewSDKCommunicationChannel");
            result = Unit.INSTANCE;
        } else {
            result = null;
        }
        return result;
    }
}
