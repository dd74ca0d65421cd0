/*
 * Third step of the lifecycle trace chain: a shared span named WebkitPageUIConfiguration, followed
 * by the WebView-load step.
 */
package com.quanerex.android.mlwebkit.page.tracing;


public final class PageUIConfigurationTrace extends PageTrace {

    public static final PageUIConfigurationTrace INSTANCE = new PageUIConfigurationTrace();

    public PageUIConfigurationTrace() {
        super("WebkitPageUIConfiguration");
    }

    @Override
    public final PageTrace next() {
        return PageWebviewLoadTrace.INSTANCE;
    }
}
