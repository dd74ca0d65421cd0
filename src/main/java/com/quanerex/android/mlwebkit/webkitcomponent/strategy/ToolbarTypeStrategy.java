/*
 * Validates a toolbar type sent by the web page, replies Success, and then passes the type to the
 * host's sendTrack.
 */
package com.quanerex.android.mlwebkit.webkitcomponent.strategy;

import androidx.camera.core.processing.i;

import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.ResultCallback;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.WebViewHost;

import java.util.Map;

public final class ToolbarTypeStrategy implements Strategy {
    @Override
    public final void handle(final WebViewHost linker, final Object args,
                             final ResultCallback callback) {
        if (!validate(linker, args)) {
            String errorInfo = "The 'type' value must be 'none' or 'cross' " +
                    "or 'arrow' or 'menu'.";
            callback.onResult(null, i.x("cause", "validation_error", "info", errorInfo));
            return;
        }
        callback.onResult("Success", null);
        linker.sendTrack((String) ((Map) args).get("type"));
    }

    /**
     * Passes for a Map whose type is none, arrow, menu or cross, with a non-null host; no action
     * bar check is made here. The equals tests already fail for non-String values.
     */
    private static boolean validate(final WebViewHost linker, final Object args) {
        if (!(args instanceof Map)) {
            return false;
        }

        Object type = ((Map) args).get("type");

        boolean valid_values = "none".equals(type) || "arrow".equals(type)
                || "menu".equals(type) || "cross".equals(type);

        return linker != null && type instanceof String && valid_values;
    }
}
