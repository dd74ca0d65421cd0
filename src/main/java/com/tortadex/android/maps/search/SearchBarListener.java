/*
 * Interface with no members; SearchBarBinding keeps one instance of it.
 */
package com.tortadex.android.maps.search;

public interface SearchBarListener {
}
