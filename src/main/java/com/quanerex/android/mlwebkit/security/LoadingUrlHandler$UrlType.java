package com.quanerex.android.mlwebkit.security;

/**
 * Ordinals follow declaration order, so reordering constants changes ordinal() and compareTo.
 */
public enum LoadingUrlHandler$UrlType {
    SAME_APP,
    INTERNAL_APP,
    BROWSER,
    AUTHORIZED_WEB_VIEW,
    UNKNOWN
}
