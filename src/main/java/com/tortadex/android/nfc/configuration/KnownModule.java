/*
 * Marker interface with no members; initialize keeps only list elements that implement it.
 */
package com.tortadex.android.nfc.configuration;

public interface KnownModule {
}
