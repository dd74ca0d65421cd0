/*
 * Second step of the lifecycle trace chain: a shared span named WebkitPageUICreation, followed by
 * UI configuration.
 */
package com.quanerex.android.mlwebkit.page.tracing;


public final class PageUICreationTrace extends PageTrace {

    public static final PageUICreationTrace INSTANCE = new PageUICreationTrace();

    public PageUICreationTrace() {
        super("WebkitPageUICreation");
    }

    @Override
    public final PageTrace next() {
        return PageUIConfigurationTrace.INSTANCE;
    }
}
