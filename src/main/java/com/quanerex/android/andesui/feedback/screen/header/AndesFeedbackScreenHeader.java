package com.quanerex.android.andesui.feedback.screen.header;

/**
 * A feedback screen's header: its texts and its image (may be null).
 */
public final class AndesFeedbackScreenHeader {
    public final AndesFeedbackScreenText text;
    public final AndesFeedbackScreenAsset image;

    public AndesFeedbackScreenHeader(AndesFeedbackScreenText text, AndesFeedbackScreenAsset image) {
        this.text = text;
        this.image = image;
    }
}
