package com.quanerex.android.andesui.feedback.screen.error;

import android.graphics.drawable.Drawable;

import com.quanerex.android.andesui.feedback.screen.actions.FeedbackScreenAction;

/**
 * An error feedback screen's title, description, image (may be null) and action (may be null).
 */
public final class FeedbackScreenErrorContent {
    public final String title;
    public final String description;
    public final Drawable image;
    public final FeedbackScreenAction action;

    public FeedbackScreenErrorContent(String title, String description, Drawable image, FeedbackScreenAction action) {
        this.title = title;
        this.description = description;
        this.image = image;
        this.action = action;
    }
}
