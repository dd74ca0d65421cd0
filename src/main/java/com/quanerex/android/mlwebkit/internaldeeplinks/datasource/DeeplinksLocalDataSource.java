/*
 * Declares no members; DeeplinksRepository casts its instance to a concrete type.
 */
package com.quanerex.android.mlwebkit.internaldeeplinks.datasource;

public interface DeeplinksLocalDataSource {
}
