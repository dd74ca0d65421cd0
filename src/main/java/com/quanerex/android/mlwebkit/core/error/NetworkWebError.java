/*
 * A WebError for network failures that passes all four values to WebError unchanged.
 */
package com.quanerex.android.mlwebkit.core.error;

public final class NetworkWebError extends WebError {
    public NetworkWebError(Integer code, String message, String url, Boolean recoverable) {
        super(code, message, url, recoverable);
    }
}
