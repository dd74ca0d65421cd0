package com.quanerex.android.andesui.badge.type;

import com.quanerex.android.andesui.badge.typesealed.g;

/** A badge's type by name; {@link #toAndesBadgeTypeSealed} gives the pill type that draws it. */
public enum AndesBadgeType {
    NEUTRAL, HIGHLIGHT, SUCCESS, WARNING, ERROR;

    public g toAndesBadgeTypeSealed() {
        switch (this) {
            case HIGHLIGHT:
                return com.quanerex.android.andesui.badge.typesealed.c.b;
            case SUCCESS:
                return com.quanerex.android.andesui.badge.typesealed.e.b;
            case WARNING:
                return com.quanerex.android.andesui.badge.typesealed.f.b;
            case ERROR:
                return com.quanerex.android.andesui.badge.typesealed.b.b;
            default:
                return com.quanerex.android.andesui.badge.typesealed.d.b;
        }
    }
}
