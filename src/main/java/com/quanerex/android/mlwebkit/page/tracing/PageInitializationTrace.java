/*
 * First step of the page lifecycle trace chain: a shared span named WebkitPageInitialization whose
 * expected successor is UI creation.
 */
package com.quanerex.android.mlwebkit.page.tracing;


public final class PageInitializationTrace extends PageTrace {

    public static final PageInitializationTrace INSTANCE = new PageInitializationTrace();

    public PageInitializationTrace() {
        super("WebkitPageInitialization");
    }

    @Override
    public final PageTrace next() {
        return PageUICreationTrace.INSTANCE;
    }
}
