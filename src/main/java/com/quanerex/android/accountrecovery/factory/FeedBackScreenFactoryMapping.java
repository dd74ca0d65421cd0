/*
 * Builds a lookup table from StatusFeedback ordinals to small case numbers so that a switch can
 * branch on the enum.
 */
package com.quanerex.android.accountrecovery.factory;

public abstract class FeedBackScreenFactoryMapping {
    // Maps StatusFeedback ordinals to switch case indices.
    public static final int[] $SwitchMap$com$mercadolibre$android$accountrecovery$factory$FeedBackScreenFactory$StatusFeedback;

    static {
        // Sized by the enum's constant count, and any constant not assigned below stays 0.
        int[] iArr = new int[FeedBackScreenFactory.StatusFeedback.values().length];
        try {
            // SUCCESS maps to 1. If that constant is missing at run time, NoSuchFieldError is
            // caught so class setup still succeeds.
            iArr[FeedBackScreenFactory.StatusFeedback.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$mercadolibre$android$accountrecovery$factory$FeedBackScreenFactory$StatusFeedback = iArr;
    }
}
