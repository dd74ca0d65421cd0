package com.quanerex.android.security_two_fa.totpinapp.core;

/**
 * ERROR is the only constant, and StatusFeedbackSwitchMap maps its ordinal to case 1.
 */
public enum FeedBackScreenFactory$StatusFeedback {
        ERROR
    }
