/*
 * Pairs a button label with a no-argument Kotlin function that runs when the button is clicked.
 * Equality and hashing are taken over both fields.
 */
package com.quanerex.android.remedies.components.ui;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.jvm.functions.Function0;
import unnamed.CameraOptionsHelper;

public final class ButtonAction {

    public String text;
    public Function0 action;

    public ButtonAction(String text, Function0 action) {
        this.text = text;
        this.action = action;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof ButtonAction)) {
            return false;
        }

        ButtonAction buttonAction = (ButtonAction) obj;

        // Two instances are equal only when the text and then the action both pass
        // LandingUtils.equalsNullSafe; for the action, the result depends on the function object's
        // own equals.
        if (!LandingUtils.equalsNullSafe(this.text, buttonAction.text)) {
            return false;
        }

        if (!LandingUtils.equalsNullSafe(this.action, buttonAction.action)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the field hashes as 31 times the text hash plus the action hash, the usual
        // pattern for a two-field value.
        int hashCode = this.text.hashCode();

        return this.action.hashCode() + (hashCode * 31);
    }

    @Override
    public String toString() {
        // Produces text such as ButtonAction(text=Retry, action=...), with each field appended in
        // declaration order.
        StringBuilder builder = CameraOptionsHelper.createStringBuilder("ButtonAction(text=");
        builder.append(this.text);
        builder.append(", action=");
        builder.append(this.action);
        builder.append(')');

        return builder.toString();
    }
}
