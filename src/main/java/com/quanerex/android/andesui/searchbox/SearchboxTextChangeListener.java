package com.quanerex.android.andesui.searchbox;

/**
 * Told of every change of a search box's text.
 */
public interface SearchboxTextChangeListener {
    void onTextChanged(String text);
}
