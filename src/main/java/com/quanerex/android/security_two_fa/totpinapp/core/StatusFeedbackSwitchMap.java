/*
 * Builds a lookup from StatusFeedback ordinals to switch case numbers. ERROR maps to 1 and every
 * other constant stays 0.
 */
package com.quanerex.android.security_two_fa.totpinapp.core;

/**
 * Maps each StatusFeedback constant to its switch case index.
 */
public abstract class StatusFeedbackSwitchMap {

    public static final int[] $SwitchMap$com$mercadolibre$android$security_two_fa$totpinapp$core$FeedBackScreenFactory$StatusFeedback;

    static {
        int[] mapping = new int[FeedBackScreenFactory.StatusFeedback.values().length];
        // If ERROR is missing at run time, the NoSuchFieldError is swallowed and the table still
        // loads, with every slot left at 0.
        try {
            mapping[FeedBackScreenFactory.StatusFeedback.ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$mercadolibre$android$security_two_fa$totpinapp$core$FeedBackScreenFactory$StatusFeedback = mapping;
    }
}
