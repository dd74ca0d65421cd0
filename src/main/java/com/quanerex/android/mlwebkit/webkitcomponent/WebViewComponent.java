/*
 * Hosts a WebView inside a RelativeLayout and carries messages between the page and native code.
 * Page script calls executeNative, and the token is queued on the task dispatcher. Native code
 * answers through sendToJavascript, which serializes a map to JSON, runs it as script and keeps
 * reply callbacks under numbered ids. The WebView is absent when the system WebView is
 * unavailable, so most methods check it for null. A feature flag decides whether configuration
 * runs in the constructor or on first attach, and detaching cancels the dispatcher's job.
 */
package com.quanerex.android.mlwebkit.webkitcomponent;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RelativeLayout;


import com.google.gson.Gson;
import com.tortadex.driver.R;
import com.quanerex.android.authentication.SessionManager2;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.ResultCallback;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.WebViewListener;
import com.quanerex.android.mlwebkit.webkitcomponent.security.WebKitFeatureCheckerImpl;
import com.quanerex.android.mlwebkit.webkitcomponent.system.SystemWebViewChecker;
import com.quanerex.android.mlwebkit.webkitcomponent.utils.GsonErrorReporter;
import com.quanerex.android.mlwebkit.webkitcomponent.utils.JsMessageTask;
import com.quanerex.android.mlwebkit.webkitcomponent.utils.LoadUrlTask;
import com.quanerex.android.mlwebkit.webkitcomponent.utils.NativeRequestTask;
import com.quanerex.android.mlwebkit.webkitcomponent.utils.TaskScope;
import com.quanerex.android.mlwebkit.webkitcomponent.webclients.BaseWebClient;
import com.quanerex.android.mlwebkit.webkitcomponent.webclients.NavigationWebClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

@Deprecated
public class WebViewComponent extends RelativeLayout {

    public static final int DEFAULT_INDEX = 0;

    public WebView webView;
    public WebViewListener delegate;
    public NavigationHistory navigationHistory;
    /**
     * Maps each callback id string to the ResultCallback waiting for the page's reply; it stays
     * null until configureWebView runs, and onAttachedToWindow treats that null as not yet
     * configured.
     */
    public HashMap callbacks;
    public int callbackCounter;
    /**
     * While false, sendToJavascript sends nothing and any callback gets a webview_not_connected
     * error.
     */
    public boolean connected;
    /**
     * sendToJavascript replaces each occurrence of jsTemplate inside this text with the message
     * JSON.
     */
    public String lastTitle;
    public String jsTemplate;
    public final SystemWebViewChecker webViewChecker = new SystemWebViewChecker();
    public final WebKitFeatureCheckerImpl featureChecker = new WebKitFeatureCheckerImpl(FeatureFlags.instance);
    public final TaskScope dispatcher = new TaskScope();
    public final GsonErrorReporter serializer = new GsonErrorReporter(new Gson());
    public final RequestHeaders headers = new RequestHeaders();

    public WebViewComponent(Context context) {
        this(context, null);
    }

    public WebViewComponent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    /**
     * Both branches create the WebView, but only the older path configures it here; with new
     * initialization on, configuration waits for onAttachedToWindow.
     */
    public WebViewComponent(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (featureChecker.isNewInitializationEnabled(context)) {
            createWebView();
        } else {
            createWebView();
            if (webView != null) {
                configureWebView();
            }
        }
    }

    public final void addHeaders(Map headers) {
        this.headers.headers.putAll(headers);
    }

    /**
     * Passes the method and args of call number index to the delegate with a
     * MultiExecutionCallback, which comes back here with index + 1 until the list ends; with no
     * delegate the chain stops and no reply is sent.
     */
    public final void executeMultiStep(final List results, final List calls, final Map params, final int index) {
        if (delegate == null) {
            return;
        }

        final Map methodCall = (Map) calls.get(index);
        final String method = (String) methodCall.get("method");
        final Object args = methodCall.get("args");

        delegate.onMessage(this, method, args, new MultiExecutionCallback(WebViewComponent.this, results, index, calls, params));
    }

    /**
     * When a callback is given, the caller's map gains a callback_msg entry holding the new id, so
     * the map is changed in place.
     */
    public final void sendToJavascript(final Map message, final ResultCallback callback) {
        if (!connected) {
            if (callback != null) {
                HashMap<String, Object> error = new HashMap<String, Object>();
                error.put("code", "webview_not_connected");
                callback.onResult(null, error);
            }
            return;
        }

        if (callback != null) {

            // Pre-increment, so the first callback gets id "1" and the second "2".
            final String counter = Integer.toString(++callbackCounter);
            callbacks.put(counter, callback);
            message.put("callback_msg", counter);
        }

        final String url = webView.getUrl();
        String jsonMessage;
        try {
            jsonMessage = serializer.gson.toJson(message);
        } catch (StackOverflowError overflow) {
            // the message could not be serialized: report it and send an empty message
            Map details = MapsKt.mutableMapOf(new Pair[]{new Pair<>("serialized_object_content", String.valueOf(message))});
            // A StackOverflowError, such as Gson hits on a map that contains itself, is reported
            // with the map's text and the current URL, and an empty string stands in for the JSON.
            serializer.reportError(overflow.getMessage(), details, overflow, url);
            jsonMessage = "";
        }
        String script = lastTitle.replace(jsTemplate, jsonMessage);
        String dispatch = "javascript:" + script;

        if (webView != null) {
            // evaluateJavascript runs the script directly; otherwise it is loaded as a javascript:
            // URL, and that prefixed form is also what the missing-WebView error reports.
            if (featureChecker.isEvaluateJSActive(getContext())) {
                webView.evaluateJavascript(script, null);
            } else {
                webView.loadUrl(dispatch);
            }
        } else {
            notifyMissingWebView(dispatch);
        }
    }

    /**
     * Null or empty messages are ignored; others are queued as a NativeRequestTask with no
     * callback.
     */
    public final void postMessage(final String message, final Object data) {
        if (message == null || message.isEmpty()) {
            return;
        }
        dispatcher.submit(new NativeRequestTask(this, message, data, null));
    }


    /**
     * A native_execution_result is sent only when params carries a callback_msg, and the error is
     * included only when non-null.
     */
    public final void sendCallbackResult(final Map params, final Object result, final Object error) {
        final Object callbackId = params.get("callback_msg");

        if (callbackId != null) {
            final HashMap<Object, Object> data = new HashMap<>();
            data.put("result", result);
            if (error != null) data.put("error", error);

            final HashMap response = new HashMap();
            response.put("message_type", "native_execution_result");
            response.put("callback_msg", callbackId);
            response.put("args", data);

            sendToJavascript(response, null);
        }
    }

    public void setWebViewLayout(final ViewGroup.LayoutParams params) {
        if (webView != null) {
            webView.setLayoutParams(params);
        }
    }

    public void setWebViewOnTouchListener(final OnTouchListener listener) {
        if (webView != null) {
            webView.setOnTouchListener(listener);
        }
    }

    public void setUserAgent(final String userAgent) {
        if (webView != null) {
            webView.getSettings().setUserAgentString(userAgent);
        }
    }

    public void setDownloadListener(final DownloadListener listener) {
        if (webView != null) {
            webView.setDownloadListener(listener);
        }
    }

    public WebView getWebView() {
        return webView;
    }

    public String getTitle() {
        return (webView != null)? webView.getTitle():"";
    }

    public void setWebChromeClient(WebChromeClient webChromeClient) {
        if (webView != null) {
            webView.setWebChromeClient(webChromeClient);
        }
    }

    public final boolean canGoBack() {
        return webView != null && webView.canGoBack();
    }

    public final void goBack() {
        if (webView != null) {
            webView.goBack();
        }
    }

    /**
     * Returns 0 without a WebView, otherwise the size of a fresh back/forward list copy.
     */
    public int getWebviewListSize() {
        int size = 0;

        if (webView != null) {
            size = webView.copyBackForwardList().getSize();
        }

        return size;
    }

    /**
     * A null mode removes the x-d2id header rather than storing null.
     */
    public void setD2idMode(String d2idMode) {
        if (d2idMode == null) {
            headers.headers.remove("x-d2id");
        } else {
            headers.headers.put("x-d2id", d2idMode);
        }
    }

    public void setDelegate(WebViewListener delegate) {
        this.delegate = delegate;
    }

    public WebViewListener getDelegate() {
        return delegate;
    }

    /**
     * Affects general file access only; configureWebView keeps file-URL and content access
     * disabled.
     */
    public void setAttachment(boolean isAttachmentEnable) {
        if (webView != null) {
            webView.getSettings().setAllowFileAccess(isAttachmentEnable);
        }
    }

    public final void createWebView() {
        // Without a usable system WebView the field stays null, and the null checks in the other
        // methods handle that.
        if (!webViewChecker.isAvailable(getContext())) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getContext().getApplicationInfo().processName;
            String packageName = getContext().getApplicationInfo().packageName;
            // From Android 9, processes cannot share one WebView data directory, so a process
            // whose name differs from the package name (for example "pkg:web" against "pkg") gets
            // its own suffix.
            if (!TextUtils.isEmpty(processName) && !packageName.equals(processName)) {
                try {
                    WebView.setDataDirectorySuffix(processName);
                } catch (IllegalStateException ignored) {
                    // the suffix can only be set before the first WebView of this process
                }
            }
        }

        webView = new WebView(getContext());
        webView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        addView(webView);
    }

    /**
     * Queues a LoadUrlTask with both script forms; with no WebView the delegate gets the full form
     * as an error.
     */
    public final void dispatchScript(String fullDispatch, String dispatch) {
        if (webView != null) {
            dispatcher.submit(new LoadUrlTask(this, dispatch, fullDispatch));
        } else {
            notifyMissingWebView(fullDispatch);
        }
    }

    public final void notifyMissingWebView(String dispatch) {
        if (delegate == null) {
            return;
        }
        // Reports code -1 with the localized message and the script that could not run; without a
        // delegate nothing happens.
        String errorDescription = getContext().getString(R.string.webkit_component_missing_webview_error);
        delegate.onError(this, -1, errorDescription, dispatch);
    }

    public final void restoreState(Bundle savedInstanceState) {
        if (webView != null) {
            webView.restoreState(savedInstanceState);
        }
    }

    public final void configureWebView() {
        final CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(webView, true);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            webView.setWebViewClient(new BaseWebClient(this));
        } else {
            webView.setWebViewClient(new NavigationWebClient(this));
        }

        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setAllowContentAccess(false);

        // Read before setUserAgent below, so the header carries the WebView's default user agent,
        // not the one from WebViewConfigManager.
        String userAgent = webView.getSettings().getUserAgentString();
        headers.headers.put("x-webview-user-agent", userAgent);

        // x-meli-session-id is added only when a session with a device profile id exists and the
        // flag is on for this context.
        if (SessionManager2.getSession() != null && SessionManager2.getSession().getDeviceProfileId() != null) {
            String deviceProfileId = SessionManager2.getSession().getDeviceProfileId();
            Context context = getContext();
            if (headers.featureChecker.isMeliSessionIdEnable(context)) {
                headers.headers.put("x-meli-session-id", deviceProfileId);
            }
        }

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        setUserAgent(WebViewConfigManager.getUserAgent(getContext()));

        // Registers this object with page script under that name, which is what makes
        // executeNative callable from JavaScript.
        webView.addJavascriptInterface(this, "WebviewSDKCommunicationChannel");

        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        navigationHistory = new NavigationHistory(webView);
        // Set last, so a non-null callbacks map marks the WebView as configured.
        callbackCounter = 0;
        callbacks = new HashMap<>();
    }

    /**
     * Page script calls this on the WebView's JavaScript bridge thread, so the token goes to a
     * JsMessageTask on the dispatcher rather than being handled inline.
     */
    @JavascriptInterface
    public void executeNative(final String token) {
        dispatcher.submit(new JsMessageTask(this, token));
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // With new initialization on, configures on first attach, and the null callbacks check
        // stops a re-attach from configuring again.
        if (webView != null && callbacks == null && featureChecker.isNewInitializationEnabled(getContext())) {
            configureWebView();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the dispatcher's job, with no cause, when the view leaves the window.
        dispatcher.job.cancel((java.util.concurrent.CancellationException) null);
    }

    public NavigationHistory getNavigationHistory() {
        return navigationHistory;
    }
}
