package com.quanerex.android.mlwebkit.page.tracing;

import androidx.dynamicanimation.animation.j;

/**
 * First stage of the page lifecycle chain. The handler starts here, and the next stage is
 * PageUICreationTrace.
 */
public final class PageInitializationTrace extends j {

    public static final PageInitializationTrace INSTANCE = new PageInitializationTrace();

    public PageInitializationTrace() {
        super("WebkitPageInitialization");
    }

    @Override
    public final j b() {
        return PageUICreationTrace.INSTANCE;
    }
}
