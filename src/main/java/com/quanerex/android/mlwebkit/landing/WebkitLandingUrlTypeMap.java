/*
 * Fills a lookup table indexed by UrlType ordinal with case numbers 1 to 5, so the case numbers
 * stay fixed even if the enum's order changes; an entry left at 0 matches none of those cases.
 */
package com.quanerex.android.mlwebkit.landing;

import com.quanerex.android.mlwebkit.security.LoadingUrlHandler;

/**
 * Maps each UrlType to the case index used when switching over it.
 */
public abstract class WebkitLandingUrlTypeMap {

    public static final int[] $SwitchMap$com$mercadolibre$android$mlwebkit$security$LoadingUrlHandler$UrlType = new int[LoadingUrlHandler.UrlType.values().length];

    static {
        // Each assignment is guarded separately, so a constant missing at run time raises a
        // NoSuchFieldError that is swallowed; only that constant's slot stays at 0, and the others
        // are still filled.
        try {
            $SwitchMap$com$mercadolibre$android$mlwebkit$security$LoadingUrlHandler$UrlType[LoadingUrlHandler.UrlType.SAME_APP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mercadolibre$android$mlwebkit$security$LoadingUrlHandler$UrlType[LoadingUrlHandler.UrlType.INTERNAL_APP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mercadolibre$android$mlwebkit$security$LoadingUrlHandler$UrlType[LoadingUrlHandler.UrlType.BROWSER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mercadolibre$android$mlwebkit$security$LoadingUrlHandler$UrlType[LoadingUrlHandler.UrlType.AUTHORIZED_WEB_VIEW.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mercadolibre$android$mlwebkit$security$LoadingUrlHandler$UrlType[LoadingUrlHandler.UrlType.UNKNOWN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
