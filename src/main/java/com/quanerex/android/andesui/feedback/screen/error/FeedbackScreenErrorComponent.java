package com.quanerex.android.andesui.feedback.screen.error;

import kotlin.jvm.functions.Function0;

/**
 * What an error feedback screen shows: its content, what runs once its view is created, and the
 * error code to give support (null: none).
 */
public interface FeedbackScreenErrorComponent {

    FeedbackScreenErrorContent getContent();

    Function0 getOnViewCreated();

    String getErrorCode();
}
