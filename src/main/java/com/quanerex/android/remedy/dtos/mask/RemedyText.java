package com.quanerex.android.remedy.dtos.mask;

import com.quanerex.android.remedy.widgets.IndexRange;

/**
 * The raw characters of a masked field, one for each filled slot of the mask, as RemedyEditText
 * keeps them.
 */
public final class RemedyText {
    private String text = "";

    public int length() {
        return text.length();
    }

    public char charAt(int index) {
        return text.charAt(index);
    }

    /**
     * Removes the slots from range.start up to range.end (exclusive), each bound clamped to the
     * text.
     */
    public void subtractFromString(IndexRange range) {
        int start = Math.max(0, Math.min(range.start, text.length()));
        int end = Math.max(start, Math.min(range.end, text.length()));
        text = text.substring(0, start) + text.substring(end);
    }

    /**
     * Inserts input at start, cut so that the text holds at most maxLength characters, and returns
     * how many characters went in.
     */
    public int addToString(String input, int start, int maxLength) {
        int count = Math.max(0, Math.min(input.length(), maxLength - text.length()));
        int at = Math.max(0, Math.min(start, text.length()));
        text = text.substring(0, at) + input.substring(0, count) + text.substring(at);
        return count;
    }
}
