/*
 * Treats two URIs as the same deeplink when scheme and host match, ignoring path, query and
 * fragment.
 */
package com.tortadex.driver.util;

import android.net.Uri;

import java.util.Objects;

public final class UriUtilsKt {
    public static final boolean isSameDeeplink(final Uri receiver, final Uri uri) {
        // Objects.equals counts two null parts as equal.
        return Objects.equals(receiver.getScheme(), uri.getScheme()) &&
                Objects.equals(receiver.getHost(), uri.getHost());
    }
}
