package com.quanerex.android.andesui.tag;

import android.content.Context;

import com.quanerex.android.andesui.badge.AndesBadgePill;
import com.quanerex.android.andesui.badge.border.AndesBadgePillBorder;
import com.quanerex.android.andesui.badge.hierarchy.AndesBadgePillHierarchy;
import com.quanerex.android.andesui.badge.size.AndesBadgePillSize;
import com.quanerex.android.andesui.badge.typesealed.g;
import com.quanerex.android.andesui.tag.size.AndesTagSize;
import com.quanerex.android.andesui.tag.type.AndesTagType;

/**
 * The design system's tag: a short label on a rounded background lightly tinted with its type's
 * colour, drawn as a quiet pill.
 */
public class AndesTagView extends AndesBadgePill {

    public AndesTagView(Context context, AndesTagType type, AndesTagSize size, String text) {
        super(context, AndesBadgePillHierarchy.QUIET, pillType(type), AndesBadgePillBorder.ROUNDED,
            size == AndesTagSize.LARGE ? AndesBadgePillSize.LARGE : AndesBadgePillSize.SMALL, text, true);
    }

    private static g pillType(AndesTagType type) {
        switch (type) {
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
