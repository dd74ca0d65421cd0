package com.quanerex.android.flox.engine.widgets.search;

/**
 * Receives the queries typed into a {@link SearchView}.
 */
public interface QueryListener {
}
