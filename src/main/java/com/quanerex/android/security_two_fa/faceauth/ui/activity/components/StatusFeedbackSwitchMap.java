/*
 * Builds a table from StatusFeedback ordinals to switch case numbers, filled once when the class
 * initializes; ERROR maps to 1 and every other constant keeps 0.
 */
package com.quanerex.android.security_two_fa.faceauth.ui.activity.components;

public abstract class StatusFeedbackSwitchMap {
    public static final int[] $SwitchMap$com$mercadolibre$android$security_two_fa$faceauth$ui$activity$components$FeedBackScreenFactory$StatusFeedback;

    static {
        // Sizing the array by values().length makes every ordinal a valid index.
        int[] mapping = new int[FeedBackScreenFactory.StatusFeedback.values().length];
        try {
            mapping[FeedBackScreenFactory.StatusFeedback.ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$mercadolibre$android$security_two_fa$faceauth$ui$activity$components$FeedBackScreenFactory$StatusFeedback = mapping;
    }
}
