package com.quanerex.android.mlwebkit.page.interceptors.beforeloadurl;

import android.content.Context;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.quanerex.android.analytics.AnalyticsWebAppInterface;
import com.quanerex.android.melidata.MelidataWebAppInterface;
import com.quanerex.android.mlwebkit.core.WebKitView;
import com.quanerex.android.mlwebkit.core.interceptors.ResourceRequestInterceptor;
import com.quanerex.android.mlwebkit.core.utils.WebKitRequest;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.page.ui.WebkitPageActivity;

import kotlin.coroutines.Continuation;

/**
 * Add web application interfaces to JS context.
 */
public final class JsInterfaceInjector implements ResourceRequestInterceptor {

    public final @Nullable WebKitView webKitView;
    public final Context context;
    public final FragmentActivity fragmentActivity;
    /**
     * Stays true until both bridges have been handed to addJsInterface once; after that, intercept
     * does nothing.
     */
    public boolean interfacesPending;

    /**
     * Constructor for JsInterfaceInjector.
     * @param webKitView the webkit view to inject the JS interface into
     * @param context the context to use for the JS interface
     * @param fragmentActivity the fragment activity to use for the JS interface
     */
    public JsInterfaceInjector(@Nullable WebKitView webKitView, Context context, FragmentActivity fragmentActivity) {
        LandingUtils.checkParameterNotNull(context, "context");
        LandingUtils.checkParameterNotNull(fragmentActivity, "fragmentActivity");
        this.webKitView = webKitView;
        this.context = context;
        this.fragmentActivity = fragmentActivity;
        this.interfacesPending = true;
    }

    /**
     * Uses the parameter, not the field, so callers must pass a non-null view. Classes outside the
     * allow list, and a view without a WebView, are skipped without notice.
     */
    public final void addJsInterface(Object webAppInterface, String bridgeName, WebKitView webKitView) {
        // Only interfaces whose class is allowed by WebKitView are added
        if (WebKitView.Companion.getWebAppInterfaces().contains(webAppInterface.getClass().getName())) {
            WebView webView = webKitView.webView;
            if (webView != null) {
                webView.addJavascriptInterface(webAppInterface, bridgeName);
            }
        }
    }

    /**
     * @param webKitRequest the request to be processed before being loaded
     * @param continuation continuation to mark the function as a suspendable function
     * @return an altered state of the request that will be used to load the URL
     */
    @Override
    public Object intercept(WebKitRequest webKitRequest, Continuation continuation) {
        // Injection runs at most once per instance. If the activity is not a WebkitPageActivity or
        // the view is null, the flag stays set and every later intercept tries again.
        if (this.interfacesPending) {
            if (fragmentActivity instanceof WebkitPageActivity) {
                WebKitView webKitViewValue = webKitView;
                if (webKitViewValue != null) {
                    // Add Web Application Interfaces (Analytics, melidata...)
                    this.addJsInterface(new AnalyticsWebAppInterface(this.context.getApplicationContext()), "AnalyticsCallback", webKitViewValue);
                    this.addJsInterface(new MelidataWebAppInterface(this.context.getApplicationContext()), "MelidataCallback", webKitViewValue);
                    // Cleared even when the allow list or a null WebView made both adds do
                    // nothing, so those cases are never retried.
                    this.interfacesPending = false;
                }
            }
        }
        return webKitRequest;
    }
}
