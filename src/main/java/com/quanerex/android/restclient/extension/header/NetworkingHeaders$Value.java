/*
 * Callback that computes a header value from an Android Context on demand.
 */
package com.quanerex.android.restclient.extension.header;

import android.content.Context;

public interface NetworkingHeaders$Value {
    String execute(Context context);
}
