/*
 * Last step of the lifecycle trace chain, named WebkitPageWebviewLoad. Its next() returns null, so
 * no further step is accepted.
 */
package com.quanerex.android.mlwebkit.page.tracing;


public final class PageWebviewLoadTrace extends PageTrace {

    public static final PageWebviewLoadTrace INSTANCE = new PageWebviewLoadTrace();

    public PageWebviewLoadTrace() {
        super("WebkitPageWebviewLoad");
    }

    @Override
    public final PageTrace next() {
        return null;
    }
}
