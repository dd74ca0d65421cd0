package com.quanerex.android.mlwebkit.webkit;

import android.content.Context;

import java.util.Map;

public interface WebKitConfigProvider {
    /**
     * Provides the headers for requests.
     * @param context used to fetch some data and generate headers.
     * @return the headers that will be used for requests.
     */
    Map<String, String> getHeadersForRequest(final Context context);
}
