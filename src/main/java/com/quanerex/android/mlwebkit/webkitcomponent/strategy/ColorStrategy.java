/*
 * Checks that a bridge call carries a six-digit hex color, then replies Success and hands the
 * color to the host; otherwise it replies with a validation error map.
 */
package com.quanerex.android.mlwebkit.webkitcomponent.strategy;

import androidx.camera.core.processing.i;

import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.ResultCallback;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.WebViewHost;

import java.util.Map;
import java.util.regex.Pattern;

public final class ColorStrategy implements Strategy {
    @Override
    public final void handle(final WebViewHost linker, final Object args, final ResultCallback callback) {
        if (!validate(args)) {
            String errorInfo = "The 'color' value should be a string with the hexadecimal color with format RRGGBB.";
            callback.onResult(null, i.x("cause", "validation_error", "info", errorInfo));
            return;
        }

        // validate has already guaranteed a String, so valueOf returns it unchanged.
        String color = String.valueOf(((Map) args).get("color"));
        callback.onResult("Success", null);
        linker.setTitle3(color);
    }

    /**
     * Accepts exactly six hex digits in either case and no leading hash sign; FF00aa passes, while
     * #FF00AA and FFF fail.
     */
    private static boolean validate(Object args) {
        if (args instanceof Map) {
            Object color = ((Map) args).get("color");
            return color instanceof String &&
                    Pattern.compile("^([A-Fa-f0-9]{6})$")
                    .matcher(String.valueOf(color)).matches();
        }
        return false;
    }
}
