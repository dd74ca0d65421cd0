package com.quanerex.android.mlwebkit.page.tracing;

import androidx.dynamicanimation.animation.j;

public final class PageWebviewLoadTrace extends j {

    public static final PageWebviewLoadTrace INSTANCE = new PageWebviewLoadTrace();

    public PageWebviewLoadTrace() {
        super("WebkitPageWebviewLoad");
    }

    /**
     * Last stage. Returning null means any further startTrace call is reported as an invalid
     * order.
     */
    @Override
    public final j b() {
        return null;
    }
}
