package com.quanerex.android.mlwebkit.page.ui;

/**
 * Implemented by WebKitPageScreen: shows one render state of the page.
 */
public interface PageScreen {
    void render(PageRenderState state);
}
