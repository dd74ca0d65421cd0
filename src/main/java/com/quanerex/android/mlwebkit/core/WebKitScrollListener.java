/*
 * Relays scroll changes of a WebKitView to every callback in its listeners set, passing the inner
 * view's current vertical scroll offset, or null when that inner view is absent.
 */
package com.quanerex.android.mlwebkit.core;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedHashSet;

import kotlin.jvm.functions.Function1;

public final class WebKitScrollListener implements ViewTreeObserver.OnScrollChangedListener {

    public final WebKitView webView;

    public WebKitScrollListener(WebKitView webView) {
        this.webView = webView;
    }

    @Override
    public void onScrollChanged() {
        WebKitView ml_android_webkit = this.webView;
        for (Function1 function1 : (LinkedHashSet<Function1>) (java.util.Set) ml_android_webkit.listeners) {
            Integer num;
            // The inner view is read again for each callback, not once per event.
            View view = ml_android_webkit.webView;
            if (view != null) {
                num = Integer.valueOf(view.getScrollY());
            } else {
                num = null;
            }
            function1.invoke(num);
        }
    }
}
