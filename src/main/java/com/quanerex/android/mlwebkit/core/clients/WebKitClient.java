/*
 * Bridges WebView page events to the interceptor registry. Page start, page finish and load errors
 * are sent on as notifications started with coroutineScope. Resource requests and navigations are
 * decided on the spot by walking the registry's lists in order until one interceptor answers.
 * Main-frame failures are also kept in lastError. isPageLoading is written by the page start and
 * finish callbacks, and only the legacy string-based navigation callback reads it; that callback
 * uses it to decide whether to tag the URL with a redirection query parameter.
 */
package com.quanerex.android.mlwebkit.core.clients;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quanerex.android.mlwebkit.core.error.WebErrorWithData;
import com.quanerex.android.mlwebkit.core.interceptors.InterceptionResult;
import com.quanerex.android.mlwebkit.core.interceptors.InterceptorRegistry;
import com.quanerex.android.mlwebkit.core.interceptors.NavigationInterceptor;
import com.quanerex.android.mlwebkit.core.interceptors.ResponseProvider;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The internal WebviewClient able to send the appropriate signals to the interceptors and to receive information from the WebView.
 * @property interceptors The list of interceptor that can be dispatched based on the situation of the WebView status
 * @property coroutineScope Scope in which the interceptors are called asynchronously
 */
public final class WebKitClient extends WebViewClient {
    public final InterceptorRegistry interceptors;
    public final CoroutineScope coroutineScope;
    public WebErrorWithData lastError;
    /**
     * Any URL exactly equal to an entry here is refused by both navigation paths before any
     * interceptor is asked.
     */
    public final List<String> blockedUrls = com.facebook.appevents.integrity.a.u("about:blank#blocked");
    /**
     * Set to false by onPageStarted and to true by onPageFinished; read only by
     * shouldOverrideUrlLoading(String) on API levels up to M.
     */
    public boolean isPageLoading;

    public WebKitClient(final InterceptorRegistry interceptors,
                        final CoroutineScope coroutineScope) {
        super();
        this.interceptors = interceptors;
        this.coroutineScope = coroutineScope;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        isPageLoading = true;
        // The interceptor work is handed to startCoroutineAsync with coroutineScope instead of
        // running inside this WebView callback.
        LandingUtils.startCoroutineAsync(coroutineScope, null, null, (Function2<Object, Object, Object>) (scope, continuation) -> WebKitClientOnPageFinishedKt.notifyPageFinished(this, url, (Continuation) continuation), 3);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        isPageLoading = false;
        LandingUtils.startCoroutineAsync(coroutineScope, null, null, (Function2<Object, Object, Object>) (scope, continuation) -> WebKitClientOnPageStartedKt.notifyPageStarted(this, url, favicon, (Continuation) continuation), 3);
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request,
                                WebResourceError error) {
        LandingUtils.checkParameterNotNull(request, "request");
        LandingUtils.checkParameterNotNull(error, "error");
        super.onReceivedError(view, request, error);
        WebErrorWithData webError = new WebErrorWithData(error.getErrorCode(),
                error.getDescription() != null ? error.getDescription().toString() : null,
                request.getUrl() != null ? request.getUrl().toString() : null,
                Boolean.valueOf(request.isForMainFrame()));
        // Only main-frame failures replace lastError; a failed image or script is still passed to
        // the interceptors but leaves lastError as it was.
        if (request.isForMainFrame()) {
            lastError = webError;
        }
        LandingUtils.startCoroutineAsync(coroutineScope, null, null,
                (Function2<Object, Object, Object>) (scope, continuation) -> WebKitClientOnReceivedErrorKt.notifyReceivedError(this, webError, (Continuation) continuation), 3);
    }

    @Override
    public final void onReceivedHttpError(WebView view, WebResourceRequest request,
                                    WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        WebErrorWithData webErrorWithData;
        // A missing response yields status 0, which fails the >= 400 test below, so nothing is
        // recorded.
        int statusCode = errorResponse != null ? errorResponse.getStatusCode() : 0;

        boolean isForMainFrame = request != null && request.isForMainFrame();
        // A 404 on the page itself replaces lastError, while a 500 from a subresource does not.
        // The notification below is sent in every case, with the raw response and request.
        if (isForMainFrame && statusCode >= 400) {
            webErrorWithData = new WebErrorWithData(statusCode, errorResponse != null ? errorResponse.getReasonPhrase() : null, request.getUrl().toString(),
                    Boolean.valueOf(request.isForMainFrame()),
                    errorResponse != null ? errorResponse.getResponseHeaders() : null);
            lastError = webErrorWithData;
        }
        LandingUtils.startCoroutineAsync(coroutineScope, null, null, (Function2<Object, Object, Object>) (scope, continuation) -> WebKitClientOnReceivedHttpErrorKt.notifyReceivedHttpError(this, errorResponse, request, (Continuation) continuation), 3);
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(final WebView webView,
                                                      final WebResourceRequest webResourceRequest) {
        WebResourceResponse webResourceResponse = null;

        // Providers are asked in registry order and the first non-null response wins. A null
        // result lets the WebView fetch the resource itself.
        for (ResponseProvider responseProvider : interceptors.resourceRequestInterceptors) {
            webResourceResponse = responseProvider.getResponse();
            if (webResourceResponse != null) {
                break;
            }
        }

        return webResourceResponse;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view,
                                            final WebResourceRequest request) {
        // String.valueOf turns a null request into the text "null", which is then matched and
        // passed on like any URL.
        return overrideUrlLoading(String.valueOf(request != null ? request.getUrl() : null), request);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view,
                                            final String url) {
        // From API 24 the WebView calls the request-based overload, so the custom handling below
        // only applies to API 23 and lower.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            return super.shouldOverrideUrlLoading(view, url);
        } else {
            if (CollectionsKt.contains(this.blockedUrls, url)) {
                return true;
            } else if (!this.isPageLoading && url != null) {
                return overrideUrlLoading(Uri.parse(url).buildUpon().appendQueryParameter(
                        "webkit_server_redirection", "true").build().toString(), null);
            } else {
                return overrideUrlLoading(url, null);
            }
        }
    }

    /**
     * Returning true cancels the navigation. That happens when the URL is blocked or an
     * interceptor reports Handled, and interceptors stop at the first Handled. Returning false
     * lets the WebView load. request is null on the legacy path.
     */
    private boolean overrideUrlLoading(final String url, final WebResourceRequest request) {
        if (this.blockedUrls.contains(url)) {
            return true;
        } else {
            for (NavigationInterceptor navigationInterceptor : (List<NavigationInterceptor>) interceptors.navigationInterceptors) {
                InterceptionResult result = navigationInterceptor.intercept(url, request);
                if (result == InterceptionResult.Handled) {
                    return true;
                }
            }
            return false;
        }
    }
}
