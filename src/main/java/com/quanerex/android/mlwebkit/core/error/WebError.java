/*
 * Base for the error types, holding a code, message, url and recoverable flag, each a nullable
 * boxed value fixed at construction.
 */
package com.quanerex.android.mlwebkit.core.error;

public abstract class WebError {
    public final Integer code;
    public final String message;
    public final String url;
    public final Boolean recoverable;

    public WebError(Integer code, String message, String url, Boolean recoverable) {
        this.code = code;
        this.message = message;
        this.url = url;
        this.recoverable = recoverable;
    }
}
