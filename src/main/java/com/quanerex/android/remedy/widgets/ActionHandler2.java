package com.quanerex.android.remedy.widgets;

/**
 * Takes the value of an action that the user picked from a list of actions, and a text field's
 * value for its external validation.
 */
public interface ActionHandler2 {
    void onActionSelected(String value);

    /** Sends a field's value to the server for its external validation. */
    void sendChallengeValue(String type, String value);
}
