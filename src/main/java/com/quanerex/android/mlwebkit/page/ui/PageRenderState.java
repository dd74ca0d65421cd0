package com.quanerex.android.mlwebkit.page.ui;

/**
 * A state that the page screen renders: an error descriptor, loading, loaded content or an empty state.
 */
public abstract class PageRenderState {
}
