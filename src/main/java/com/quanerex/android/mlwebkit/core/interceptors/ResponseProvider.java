/*
 * Supplies a WebResourceResponse on demand through a no-argument getResponse call.
 */
package com.quanerex.android.mlwebkit.core.interceptors;

import android.webkit.WebResourceResponse;

public interface ResponseProvider {

    WebResourceResponse getResponse();
}
