package com.quanerex.android.mlwebkit.core.interceptors;

import com.quanerex.android.mlwebkit.core.error.WebError;

/**
 * Error Interceptor.
 */
public interface ErrorInterceptor {

    /**
     * Handles error.
     *
     * @param error The error to handle.
     */
    Object handleError(WebError error);
}
