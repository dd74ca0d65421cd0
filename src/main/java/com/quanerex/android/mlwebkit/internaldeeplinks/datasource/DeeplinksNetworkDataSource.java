/*
 * Declares no members; DeeplinksRepository keeps an instance beside its local source.
 */
package com.quanerex.android.mlwebkit.internaldeeplinks.datasource;

public interface DeeplinksNetworkDataSource {
}
