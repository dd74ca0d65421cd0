package com.quanerex.android.andesui.badge;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.quanerex.android.andesui.badge.type.AndesBadgeType;

/**
 * The design system's icon badge: a small dot in the colour of its type, set on a thumbnail or a
 * row to tell its status.
 */
public class AndesBadgeIconPill extends View {
    private AndesBadgeType type = AndesBadgeType.NEUTRAL;

    public AndesBadgeIconPill(Context context, AttributeSet attrs) {
        super(context, attrs);
        refresh();
    }

    public AndesBadgeType getType() {
        return type;
    }

    public void setType(AndesBadgeType type) {
        this.type = type;
        refresh();
    }

    private void refresh() {
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(type.toAndesBadgeTypeSealed().primaryColor(getContext()));
        setBackground(dot);
    }
}
