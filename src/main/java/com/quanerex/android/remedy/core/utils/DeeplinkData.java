/*
 * Describes one link to open. It is either a Uri, typed "deeplink", or a type and value pair. The
 * other public fields start at false, 0 or null until callers set them.
 */
package com.quanerex.android.remedy.core.utils;

import android.net.Uri;

public final class DeeplinkData {
    public String path;
    public boolean hasQuery;
    public boolean isAuthenticated;
    public boolean isExternal;
    public boolean isHandled;
    public int retryCount;
    public final String type;
    public Uri uri;
    public String value;
    /**
     * Intent flags that the opened screen is started with; 0 adds none.
     */
    public int flags;

    public DeeplinkData(Uri uri) {
        this.type = "deeplink";
        this.uri = uri;
    }

    public DeeplinkData(String type, String value) {
        this.type = type;
        this.value = value;
    }
}
