/*
 * Opens the system share chooser with a plain-text message from the web page, after checking that
 * both title and data are present.
 */
package com.quanerex.android.mlwebkit.webkitcomponent.strategy;

import android.content.Intent;

import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.ResultCallback;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.WebViewHost;

import java.util.Map;

public final class ShareStrategy implements Strategy {
    /**
     * Host from the latest handle call, stored so that it can start the chooser.
     */
    public WebViewHost component;

    @Override
    public final void handle(WebViewHost linker, Object args, ResultCallback callback) {
        component = linker;
        String title1 = extractString(args, "title");
        if (title1 == null) {
            callback.onResult(null, "Title cannot be null");
            return;
        }
        String text2 = extractString(args, "data");
        if (text2 == null) {
            callback.onResult(null, "Data cannot be null");
            return;
        }
        String data2 = extractString(args, "data");
        String title2 = extractString(args, "title");
        // ACTION_SEND with EXTRA_TEXT carries the data, and the title becomes the chooser's
        // heading.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, data2);
        component.startActivity2(Intent.createChooser(intent, title2));
        callback.onResult("Success", null);
    }

    /**
     * Returns null only when the key is missing or maps to null; any other value is turned into
     * text, so 42 becomes 42 as a string. Expects args to be a Map.
     */
    public final String extractString(Object args, String key) {
        return ((Map) args).get(key) == null ? null :
                String.valueOf(((Map) args).get(key));
    }
}
