/*
 * Holds one WebKitView in a final field, stored as passed without a null check.
 */
package com.quanerex.android.mlwebkit.page.ui;

import com.quanerex.android.mlwebkit.core.WebKitView;

public final class WebKitViewHolder {

    public final WebKitView webView;

    public WebKitViewHolder(final WebKitView webView) {
        super();
        this.webView = webView;
    }
}
