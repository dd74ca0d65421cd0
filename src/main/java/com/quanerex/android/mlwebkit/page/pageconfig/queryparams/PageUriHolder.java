/*
 * Wraps a single Uri in a public, mutable field that callers may replace.
 */
package com.quanerex.android.mlwebkit.page.pageconfig.queryparams;

import android.net.Uri;

public final class PageUriHolder {

    public Uri uri;

    public PageUriHolder(Uri uri) {
        this.uri = uri;
    }
}
