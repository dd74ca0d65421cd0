/*
 * Builds JsResult values, either a success or an error that carries the given message.
 */
package com.quanerex.android.mlwebkit.core.js.message;

public final class JsResultFactory {

    public final JsResult error(final String message) {
        return new JsResult(new JsResult$Companion$error$1(message));
    }

    public final JsResult success() {
        return new JsResult(JsResult$Companion$success$1.INSTANCE);
    }
}
