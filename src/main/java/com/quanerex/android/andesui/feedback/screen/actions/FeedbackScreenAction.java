package com.quanerex.android.andesui.feedback.screen.actions;

import android.view.View;

/**
 * A feedback screen's button: its label and what a click does.
 */
public final class FeedbackScreenAction {
    public final String text;
    public final View.OnClickListener onClick;

    public FeedbackScreenAction(String text, View.OnClickListener onClick) {
        this.text = text;
        this.onClick = onClick;
    }
}
