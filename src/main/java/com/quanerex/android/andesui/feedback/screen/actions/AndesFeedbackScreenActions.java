package com.quanerex.android.andesui.feedback.screen.actions;

import android.view.View;

import com.quanerex.android.andesui.buttongroup.AndesButtonGroup;

/**
 * A feedback screen's actions: its button group and an optional close listener.
 */
public final class AndesFeedbackScreenActions {
    public final AndesButtonGroup buttonGroup;
    public final View.OnClickListener closeListener;

    public AndesFeedbackScreenActions(AndesButtonGroup buttonGroup, View.OnClickListener closeListener) {
        this.buttonGroup = buttonGroup;
        this.closeListener = closeListener;
    }
}
