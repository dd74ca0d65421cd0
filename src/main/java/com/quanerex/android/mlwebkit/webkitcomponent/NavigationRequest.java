/*
 * Pairs a Uri with a boolean flag; the three-argument constructor builds the same two-field value.
 */
package com.quanerex.android.mlwebkit.webkitcomponent;

import android.net.Uri;

public final class NavigationRequest {

    public final Uri uri;
    public final boolean flag;

    public NavigationRequest(Uri uri, boolean flag) {
        this.uri = uri;
        this.flag = flag;
    }

    public NavigationRequest(Uri uri, boolean flag, boolean ignored) {
        // the third value is accepted but not kept
        this.uri = uri;
        this.flag = flag;
    }
}
