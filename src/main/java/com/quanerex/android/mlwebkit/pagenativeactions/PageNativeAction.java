/*
 * Contract for a native page action: getAction names it, getCategory classes it, and execute runs
 * it with the request, the web view API and a Kotlin continuation.
 */
package com.quanerex.android.mlwebkit.pagenativeactions;

import com.quanerex.android.mlwebkit.core.action.ActionFlags;
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest;
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi;

import kotlin.coroutines.Continuation;

public interface PageNativeAction {
    ActionFlags getCategory();

    Object execute(NativeActionRequest nativeActionRequest, WebViewApi webViewApi, Continuation continuation);

    String getAction();
}
