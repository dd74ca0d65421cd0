/*
 * Reads the title from the argument map without validation, replies Success, and passes the text
 * to the host's openUrl; a missing title arrives as the string null.
 */
package com.quanerex.android.mlwebkit.webkitcomponent.strategy;

import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.ResultCallback;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.WebViewHost;

import java.util.Map;

public final class SetTitleStrategy implements Strategy {
    @Override
    public final void handle(final WebViewHost linker, final Object args, final ResultCallback callback) {
        String type = String.valueOf(((Map) args).get("title"));
        callback.onResult("Success", null);
        linker.openUrl(type);
    }
}
