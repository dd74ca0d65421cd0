package com.quanerex.android.mlwebkit.page.util;

/**
 * Final class constructed with a tag string; it declares no fields or methods.
 */
public final class PageTagHolder {

    public PageTagHolder(String tag) {
        super();
    }
}
