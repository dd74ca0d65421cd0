package com.quanerex.android.mlwebkit.page.deafultqueryparams.datasource;

/**
 * Local source of the default query params configuration; DeeplinksRepository casts it to its
 * implementation.
 */
public interface DeeplinksLocalDataSource {
}
