/*
 * Adapts the webview error interception hook to an ErrorCallback and passes on only errors marked
 * recoverable.
 */
package com.quanerex.android.cx.support.yoshi.util.errorshandler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanerex.android.mlwebkit.core.error.WebError;
import com.quanerex.android.mlwebkit.core.interceptors.InterceptionResult;

import java.util.Objects;

public final class ErrorInterceptor implements com.quanerex.android.mlwebkit.core.interceptors.ErrorInterceptor {
    public final ErrorCallback callback;

    public ErrorInterceptor(@NonNull final ErrorCallback errorCallback) {
        callback = errorCallback;
    }

    @Nullable
    @Override
    public Object handleError(@NonNull final WebError webError) {
        // Objects.equals treats a null recoverable flag like false, so only an explicit TRUE
        // reaches the callback.
        if (Objects.equals(webError.recoverable, Boolean.TRUE)) {
            callback.onError(webError);
        }

        // Every error, whether forwarded or not, is reported as handled.
        return InterceptionResult.Handled;
    }
}
