package com.quanerex.android.mlwebkit.security;

/**
 * How the landing routes a URL that its page opens.
 */
public final class LoadingUrlHandler {

    /**
     * Ordinals follow declaration order, so reordering constants changes ordinal() and compareTo.
     */
    public enum UrlType {
        SAME_APP,
        INTERNAL_APP,
        BROWSER,
        AUTHORIZED_WEB_VIEW,
        UNKNOWN
    }
}
