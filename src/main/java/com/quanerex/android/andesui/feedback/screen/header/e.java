package com.quanerex.android.andesui.feedback.screen.header;

/**
 * A feedback screen's header: its texts and its image (may be null).
 */
public final class e {
    public final j text;
    public final a image;

    public e(j text, a image) {
        this.text = text;
        this.image = image;
    }
}
