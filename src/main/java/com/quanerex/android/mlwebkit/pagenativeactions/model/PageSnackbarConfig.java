/*
 * Settings for a snackbar: a message plus an optional action callback, with equality and hashing
 * over both fields.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.model;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.jvm.functions.Function0;

public final class PageSnackbarConfig {
    public final String message;
    public final Function0 action;

    public PageSnackbarConfig(String message, Function0 action) {
        super();
        // The message is stored without a null check, yet hashCode calls message.hashCode(), so
        // hashing requires a non-null message.
        this.message = message;
        this.action = action;
    }

    @Override
    public String toString() {
        return "PageSnackbarConfig(message=" + this.message + ", action=" + this.action + ")";
    }

    @Override
    public final int hashCode() {
        int result = message.hashCode();
        Function0 currentAction = action;
        // A null action adds 0; message hash 5 with no action gives 5*31 = 155.
        result = result * 31 + (currentAction == null ? 0 : currentAction.hashCode());
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PageSnackbarConfig)) {
            return false;
        } else {
            PageSnackbarConfig that = (PageSnackbarConfig) other;
            // The message is compared first, and the action only when the messages match.
            if (!LandingUtils.equalsNullSafe(message, that.message)) {
                return false;
            } else {
                return LandingUtils.equalsNullSafe(action, that.action);
            }
        }
    }
}
