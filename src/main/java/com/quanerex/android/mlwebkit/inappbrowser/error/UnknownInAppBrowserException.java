/*
 * Checked exception for a failed in-app browser open; its message names the URL.
 */
package com.quanerex.android.mlwebkit.inappbrowser.error;

public final class UnknownInAppBrowserException extends Exception {

    private final String url;

    public UnknownInAppBrowserException(final String url) {
        super("Error to open " + url + " InAppBrowser");
        this.url = url;
    }
}
