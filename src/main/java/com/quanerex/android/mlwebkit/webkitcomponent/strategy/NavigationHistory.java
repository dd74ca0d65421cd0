/*
 * Reports the WebView's back/forward list to the callback as a map with 'current_index' and an
 * 'items' list. Each item holds an entry's 'original_url' and 'url', in list order.
 */
package com.quanerex.android.mlwebkit.webkitcomponent.strategy;

import android.webkit.WebHistoryItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.ResultCallback;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.WebViewHost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Returns the navigation history metadata of the WebView.
 */
public final class NavigationHistory implements ActionStrategy {

    @Override
    public void handle(@NonNull final WebViewHost webViewHost, @Nullable final Object params, @NonNull final ResultCallback resultCallback) {
        final com.quanerex.android.mlwebkit.webkitcomponent.NavigationHistory navigationHistory = webViewHost.getWebView()
            .getNavigationHistory();
        // Refreshed first so that the index and items read below reflect the WebView's current
        // list.
        navigationHistory.refreshHistory();
        final Map<String, Object> historyMap = new HashMap<>();
        final List<Map<String, Object>> items = new ArrayList<>();

        // Put the current history index
        historyMap.put("current_index", navigationHistory.history.getCurrentIndex());

        // Put the history items
        for (int i = 0; i < navigationHistory.history.getSize(); ++i) {
            final WebHistoryItem historyItem = navigationHistory.history.getItemAtIndex(
                i);

            final Map<String, Object> item = new HashMap<>();
            item.put("original_url", historyItem.getOriginalUrl());
            item.put("url", historyItem.getUrl());
            items.add(item);
        }

        historyMap.put("items", items);
        // Example: three pages with the middle one shown give current_index 1 and three item maps,
        // and an empty history gives an empty items list.
        resultCallback.onResult(historyMap, null);
    }
}
