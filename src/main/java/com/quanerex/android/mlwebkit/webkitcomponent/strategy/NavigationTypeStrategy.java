/*
 * Accepts a navigation type from the web page, checks it together with the host's action bar, then
 * replies Success and passes the type to the host's loadUrl.
 */
package com.quanerex.android.mlwebkit.webkitcomponent.strategy;

import androidx.camera.core.processing.i;

import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.ResultCallback;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.WebViewHost;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class NavigationTypeStrategy implements Strategy {
    @Override
    public final void handle(final WebViewHost linker, final Object args,
                             final ResultCallback callback) {
        if (!validate(linker, args)) {
            String errorInfo = "The 'type' value must be 'back' or 'close'.";
            callback.onResult(null, i.x("cause", "validation_error", "info", errorInfo));
            return;
        }

        String type = (String) ((Map) args).get("type");
        callback.onResult("Success", null);

        linker.loadUrl(type);
    }

    /**
     * Passes only for a Map whose type is close, back or menu, and only while both the host and
     * its action bar component are non-null. A missing action bar therefore produces the same
     * validation error as a bad type.
     */
    private static boolean validate(WebViewHost linker, Object args) {
        if (!(args instanceof Map)) {
            return false;
        }
        Object type = ((Map) args).get("type");

        List<String> valid_values = Arrays.asList("close", "back", "menu");
        return linker != null && linker.getActionBarComponent() != null
                && type instanceof String && valid_values.contains(type);
    }
}
