package com.quanerex.android.mlwebkit.core.navigation;

import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

public final class WebViewHistory {

    public final WebView webView;
    /**
     * Not set by the constructor, so it stays null until assigned.
     */
    public WebBackForwardList backForwardList;

    public WebViewHistory(final WebView webView) {
        this.webView = webView;
    }

    /** The web view's back-forward list: its current index and its entries. */
    public final NavigationHistoryState getHistory() {
        backForwardList = webView.copyBackForwardList();
        List<NavigationItem> items = new ArrayList<>();
        for (int i = 0; i < backForwardList.getSize(); i++) {
            WebHistoryItem item = backForwardList.getItemAtIndex(i);
            items.add(new NavigationItem(i, item.getUrl(), item.getOriginalUrl(), item.getTitle()));
        }
        return new NavigationHistoryState(backForwardList.getCurrentIndex(), items);
    }

    /** Whether the web view can go back the given number of pages. */
    public final boolean canGoBack(int steps) {
        return webView.canGoBackOrForward(-steps);
    }

    /** Goes back the given number of pages in the web view. */
    public final void goBack(int steps) {
        webView.goBackOrForward(-steps);
    }

}
