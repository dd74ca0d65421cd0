/*
 * Lets callers name a badge type with a plain enum and turns that name into the shared
 * AndesBadgeTypeSealed instance that supplies the colours.
 */
package com.quanerex.android.andesui.badge.type;

import com.quanerex.android.andesui.badge.typesealed.AndesBadgeTypeSealed;

/** A badge's type by name; {@link #toAndesBadgeTypeSealed} gives the pill type that draws it. */
public enum AndesBadgeType {
    NEUTRAL, HIGHLIGHT, SUCCESS, WARNING, ERROR;

    public AndesBadgeTypeSealed toAndesBadgeTypeSealed() {
        switch (this) {
            case HIGHLIGHT:
                return com.quanerex.android.andesui.badge.typesealed.AndesBadgeTypeHighlight.INSTANCE;
            case SUCCESS:
                return com.quanerex.android.andesui.badge.typesealed.AndesBadgeTypeSuccess.INSTANCE;
            case WARNING:
                return com.quanerex.android.andesui.badge.typesealed.AndesBadgeTypeWarning.INSTANCE;
            case ERROR:
                return com.quanerex.android.andesui.badge.typesealed.AndesBadgeTypeError.INSTANCE;
            default:
                // NEUTRAL reaches this default and gets the neutral type.
                return com.quanerex.android.andesui.badge.typesealed.AndesBadgeTypeNeutral.INSTANCE;
        }
    }
}
