/*
 * Declares one hook that takes the application context and returns the JsResult to report when
 * permissions are not granted.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.security;

import android.content.Context;

import com.quanerex.android.mlwebkit.core.js.message.JsResult;

public interface PermissionsCallback {
    JsResult onPermissionsNotGranted(Context appContext);
}
