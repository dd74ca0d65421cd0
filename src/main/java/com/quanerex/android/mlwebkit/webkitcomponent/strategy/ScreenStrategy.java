/*
 * Validates a screen number sent by the web page, replies Success, and then passes the number as a
 * string to the host's showError.
 */
package com.quanerex.android.mlwebkit.webkitcomponent.strategy;

import android.text.TextUtils;

import androidx.camera.core.processing.i;

import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.ResultCallback;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.WebViewHost;

import java.util.Map;

public final class ScreenStrategy implements Strategy {
    @Override
    public final void handle(final WebViewHost linker, final Object args, final ResultCallback callback) {
        if (!validate(args)) {
            String errorInfo = "The 'screen' must be a natural number greater than 0.";
            callback.onResult(null, i.x("cause", "validation_error", "info", errorInfo));
            return;
        }

        String screen = String.valueOf(((Map) args).get("screen"));
        callback.onResult("Success", null);
        linker.showError(screen);
    }

    /**
     * Requires a non-empty, all-digit String greater than zero: 3 passes, while 0, -1 and 2a fail.
     * A digit string beyond int range, such as 99999999999, makes Integer.valueOf throw
     * NumberFormatException rather than return false.
     */
    private static boolean validate(Object args) {
        if (args instanceof Map) {
            Object screen = ((Map) args).get("screen");
            return screen instanceof String && !TextUtils.isEmpty((String) screen)
                    && TextUtils.isDigitsOnly((String) screen)
                    && Integer.valueOf((String) screen) > 0;
        }
        return false;
    }
}
