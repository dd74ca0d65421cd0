package com.quanerex.android.andesui.feedback.screen.header;

/**
 * A feedback screen's title and its optional description.
 */
public final class j {
    public final String title;
    public final k description;

    public j(String title) {
        this(title, null);
    }

    public j(String title, k description) {
        this.title = title;
        this.description = description;
    }
}
