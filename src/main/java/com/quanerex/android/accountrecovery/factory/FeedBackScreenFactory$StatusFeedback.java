package com.quanerex.android.accountrecovery.factory;

/**
 * SUCCESS is the only constant, so its ordinal is 0.
 */
public enum FeedBackScreenFactory$StatusFeedback {
    SUCCESS
}
