/*
 * Receives a page's native API call together with the page action context it came from.
 */
package com.quanerex.android.cx.support.yoshi.util;

import androidx.annotation.NonNull;

import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext;

public interface NativeActionHost {
    void onNativeApiCall(@NonNull PageNativeActionContext pageNativeActionContext);
}
