package com.quanerex.android.mlwebkit.page.tracing;

import androidx.dynamicanimation.animation.j;

public final class PageUIConfigurationTrace extends j {

    public static final PageUIConfigurationTrace INSTANCE = new PageUIConfigurationTrace();

    public PageUIConfigurationTrace() {
        super("WebkitPageUIConfiguration");
    }

    /**
     * Third stage of the chain; only PageWebviewLoadTrace is accepted after it.
     */
    @Override
    public final j b() {
        return PageWebviewLoadTrace.INSTANCE;
    }
}
