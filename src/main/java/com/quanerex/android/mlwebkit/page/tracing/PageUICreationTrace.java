package com.quanerex.android.mlwebkit.page.tracing;

import androidx.dynamicanimation.animation.j;

public final class PageUICreationTrace extends j {

    public static final PageUICreationTrace INSTANCE = new PageUICreationTrace();

    public PageUICreationTrace() {
        super("WebkitPageUICreation");
    }

    /**
     * Second stage of the chain; only PageUIConfigurationTrace is accepted after it.
     */
    @Override
    public final j b() {
        return PageUIConfigurationTrace.INSTANCE;
    }
}
