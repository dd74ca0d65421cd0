/*
 * Builds a badge pill that is always quiet and rounded, so a tag differs from other pills only in
 * its colour type, size and text. Tag types and sizes are translated into the badge's own enums
 * before the pill is built.
 */
package com.quanerex.android.andesui.tag;

import android.content.Context;

import com.quanerex.android.andesui.badge.AndesBadgePill;
import com.quanerex.android.andesui.badge.border.AndesBadgePillBorder;
import com.quanerex.android.andesui.badge.hierarchy.AndesBadgePillHierarchy;
import com.quanerex.android.andesui.badge.size.AndesBadgePillSize;
import com.quanerex.android.andesui.badge.type.AndesBadgeType;
import com.quanerex.android.andesui.badge.typesealed.AndesBadgeTypeSealed;
import com.quanerex.android.andesui.tag.size.AndesTagSize;
import com.quanerex.android.andesui.tag.type.AndesTagType;

/**
 * The design system's tag: a short label on a rounded background lightly tinted with its type's
 * colour, drawn as a quiet pill.
 */
public class AndesTagView extends AndesBadgePill {

    public AndesTagView(Context context, AndesTagType type, AndesTagSize size, String text) {
        // Only LARGE maps to the large pill; every other tag size becomes SMALL.
        super(context, AndesBadgePillHierarchy.QUIET, pillType(type), AndesBadgePillBorder.ROUNDED,
            size == AndesTagSize.LARGE ? AndesBadgePillSize.LARGE : AndesBadgePillSize.SMALL, text, true);
    }

    private static AndesBadgeTypeSealed pillType(AndesTagType type) {
        // Matches the enums by constant name, so NEUTRAL becomes AndesBadgeType.NEUTRAL; valueOf
        // throws IllegalArgumentException for a tag type that has no badge constant of the same
        // name.
        return AndesBadgeType.valueOf(type.name()).toAndesBadgeTypeSealed();
    }
}
