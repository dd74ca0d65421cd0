package com.quanerex.android.security.security_ui;

/**
 * A security screen that the user cannot leave without passing it; block() is asked to keep it
 * in front.
 */
public interface ScreenBlockable {
    void block();
}
