/*
 * Two distinct PageRenderState singletons with no fields of their own, told apart by identity.
 */
package com.quanerex.android.mlwebkit.page.ui;

public final class NoOpStateHolder extends PageRenderState {
    public static final NoOpStateHolder PRIMARY = new NoOpStateHolder();
    public static final NoOpStateHolder SECONDARY = new NoOpStateHolder();
}
