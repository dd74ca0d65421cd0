/*
 * Receives web errors that an interceptor has chosen to pass on.
 */
package com.quanerex.android.cx.support.yoshi.util.errorshandler;

import com.quanerex.android.mlwebkit.core.error.WebError;

public interface ErrorCallback {
    void onError(WebError webError);
}
