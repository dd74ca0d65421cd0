/*
 * Checked exception for a URL the deeplink in-app browser rejects; the message embeds that URL.
 */
package com.quanerex.android.mlwebkit.inappbrowser.error;

public final class InvalidUrlInAppBrowserException extends Exception {

    private final String url;

    public InvalidUrlInAppBrowserException(final String url) {
        super("the url " + url + ", that was tried to load in the deeplink InAppBrowser, is not valid");
        this.url = url;
    }
}
