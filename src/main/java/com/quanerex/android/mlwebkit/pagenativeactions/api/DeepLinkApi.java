/*
 * Mutable holder for one deep-link Uri, with no null check.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.api;

import android.net.Uri;

public final class DeepLinkApi {
    public Uri uri;

    public DeepLinkApi(Uri uri) {
        this.uri = uri;
    }
}
