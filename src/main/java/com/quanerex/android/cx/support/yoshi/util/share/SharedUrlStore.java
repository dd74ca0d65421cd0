/*
 * Records each url the webview is about to load in a static field that ShareAction checks before
 * sharing.
 */
package com.quanerex.android.cx.support.yoshi.util.share;

import androidx.annotation.Nullable;

import com.quanerex.android.mlwebkit.core.error.WebErrorWithData;
import com.quanerex.android.mlwebkit.core.interceptors.BeforeLoadUrlInterceptor;

import kotlin.Unit;

public final class SharedUrlStore implements BeforeLoadUrlInterceptor {
    public static String sharedUrl = "";

    public SharedUrlStore() {

    }

    @Nullable
    @Override
    public Object beforeLoadUrl(@Nullable String url, @Nullable WebErrorWithData webErrorWithData) {
        // The url may be null, and each call overwrites the previous value for every reader in the
        // process.
        sharedUrl = url;
        return Unit.INSTANCE;
    }

}
