/*
 * Immutable pair of a URL and its headers, both required non-null, with value equality. copy
 * builds a new request, taking each field from either the arguments or the original according to
 * mask bits.
 */
package com.quanerex.android.mlwebkit.core.utils;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;
import java.util.Objects;

public final class WebKitRequest {

    public final String url;
    public final Map headers;

    public WebKitRequest(final String url, final Map headers) {
        LandingUtils.checkParameterNotNull(url, "url");
        LandingUtils.checkParameterNotNull(headers, "headers");
        this.url = url;
        this.headers = headers;
    }

    // Copies the request, taking the fields whose bit is set in mask from the original.
    public static WebKitRequest copy(WebKitRequest request, String url, Map headers, int mask) {
        // Bit 1 selects the original url and bit 2 the original headers. With mask 3 both come
        // from request; with mask 1, the url comes from request and the headers from the argument.
        if ((mask & 1) != 0) {
            url = request.url;
        }
        if ((mask & 2) != 0) {
            headers = request.headers;
        }
        Objects.requireNonNull(request);
        LandingUtils.checkParameterNotNull(url, "url");
        LandingUtils.checkParameterNotNull(headers, "headers");
        return new WebKitRequest(url, headers);
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WebKitRequest)) {
            return false;
        }
        WebKitRequest other = (WebKitRequest) obj;
        if (!LandingUtils.equalsNullSafe(url, other.url)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(headers, other.headers)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines as 31 * url hash + headers hash, matching the two fields compared in equals.
        int i = url.hashCode() * 31;
        return headers.hashCode() + i;
    }

    @Override
    public String toString() {
        return "WebKitRequest(url=" + url + ", headers=" + headers + ")";
    }
}
