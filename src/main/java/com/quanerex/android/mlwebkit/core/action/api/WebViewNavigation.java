package com.quanerex.android.mlwebkit.core.action.api;

import com.quanerex.android.mlwebkit.core.WebKitView;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Navigation settings of a {@link WebKitView}.
 */
public final class WebViewNavigation {
    public final WebKitView webView;


    /**
     * Sets if file access is allowed in the web client.
     * @param enableFileAccess whether file access is allowed
     */
    public void setFileAccess(final boolean enableFileAccess) {
        WebKitView webKitView = this.webView;
        // Does nothing when no web view is attached.
        if (webKitView != null) {
            webKitView.configure(new FileAccessUpdater(enableFileAccess));
        }
    }

    /**
     * Built on first access and then reused. It captures the web view given to the constructor,
     * which may be null.
     */
    public final Lazy navigationController = LazyKt.lazy(new NavigationControllerProvider(this));

    public WebViewNavigation(WebKitView webkit) {
        this.webView = webkit;
    }
}
