/*
 * Reads the WebView's back/forward list. Each query first takes a new snapshot with
 * copyBackForwardList, so the index and entry match the list at the time of the call.
 */
package com.quanerex.android.mlwebkit.webkitcomponent;

import android.webkit.WebBackForwardList;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

public final class NavigationHistory {

    public final WebView webView;
    public WebBackForwardList history;

    public NavigationHistory(android.webkit.WebView webView) {
        this.webView = webView;
    }

    public final int currentIndex() {
        refreshHistory();
        return history.getCurrentIndex();
    }

    public final Map getCurrentEntry() {
        refreshHistory();
        final HashMap info = new HashMap();
        // With no current item, for example before any page has loaded, an empty map is returned.
        if (history.getCurrentItem() != null) {
            info.put("current_index", String.valueOf(history.getCurrentIndex()));
            info.put("title", history.getCurrentItem().getTitle());
            info.put("url", history.getCurrentItem().getUrl());
            info.put("original_url", history.getCurrentItem().getOriginalUrl());
        }
        return info;
    }

    public final void refreshHistory() {
        history = webView.copyBackForwardList();
    }
}
