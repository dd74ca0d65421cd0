package com.quanerex.android.andesui.searchbox;

/**
 * Told when the user asks a search box to search (the keyboard's search key).
 */
public interface SearchboxListener {
    default void onSearch(String query) {
    }
}
