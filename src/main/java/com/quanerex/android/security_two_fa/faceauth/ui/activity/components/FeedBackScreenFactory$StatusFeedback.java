package com.quanerex.android.security_two_fa.faceauth.ui.activity.components;

/**
 * ERROR is the only constant, and StatusFeedbackSwitchMap maps its ordinal to 1.
 */
public enum FeedBackScreenFactory$StatusFeedback {
    ERROR
}
