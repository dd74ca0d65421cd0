/*
 * Value class for one checkbox row: its text, an optional button label and callback, and a mutable
 * selection status. Equality and hashing cover all four properties.
 */
package com.quanerex.android.hub.ui.activity.landing.model;

import com.quanerex.android.andesui.checkbox.status.AndesCheckboxStatus;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.jvm.functions.Function0;

public final class CheckboxItem {

    public final CharSequence text;

    public final String buttonText;


    /**
     * The only property that can change after construction.
     */
    public AndesCheckboxStatus status;

    public final Function0 buttonCallback;

    /**
     * Each mask bit replaces an argument with its default: 2 drops buttonText, 4 sets status to
     * UNSELECTED, and 8 drops the callback. For example, mask 6 with callback f keeps f, clears
     * buttonText and selects UNSELECTED.
     */
    public CheckboxItem(CharSequence text, String buttonText, Function0 buttonCallback, int mask) {
        // Bits of the mask pick the default value for the matching property.
        if ((mask & 2) != 0) {
            buttonText = null;
        }
        AndesCheckboxStatus status;
        if ((mask & 4) != 0) {
            status = AndesCheckboxStatus.UNSELECTED;
        } else {
            status = null;
        }
        LandingUtils.checkParameterNotNull(status, "status");
        Function0 callback = (mask & 8) != 0 ? null : buttonCallback;
        this.text = text;
        this.buttonText = buttonText;
        this.status = status;
        this.buttonCallback = callback;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CheckboxItem)) {
            return false;
        }
        CheckboxItem checkboxItem = (CheckboxItem) other;
        // Status is an enum and is compared by identity; the other three fields go through
        // LandingUtils.equalsNullSafe.
        return LandingUtils.equalsNullSafe(this.text, checkboxItem.text) && LandingUtils.equalsNullSafe(this.buttonText, checkboxItem.buttonText) && this.status == checkboxItem.status && LandingUtils.equalsNullSafe(this.buttonCallback, checkboxItem.buttonCallback);
    }

    @Override
    public final int hashCode() {
        int hashCode = this.text.hashCode() * 31;
        String str = this.buttonText;
        // Folds the four hashes with multiplier 31, counting a null buttonText or callback as 0.
        // For text hash 1, status hash 2 and both nulls: (2 + 31 * 31) * 31 = 29853.
        int iHashCode = (this.status.hashCode() + (hashCode + (str == null ? 0 : str.hashCode())) * 31) * 31;
        Function0 function0 = this.buttonCallback;
        return iHashCode + (function0 != null ? function0.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "CheckboxItem(text=" + ((Object) this.text) + ", buttonText=" + this.buttonText + ", status=" + this.status + ", buttonCallback=" + this.buttonCallback + ")";
    }
}
