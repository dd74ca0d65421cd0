/*
 * Mutable dropdown entry with an optional icon, a selected flag and a label that starts empty and
 * is changed through setLabel.
 */
package com.quanerex.android.andesui.dropdown;

import android.graphics.drawable.Drawable;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class DropdownItem {
    public Drawable icon;
    public boolean selected;
    public String label = "";

    public final void setLabel(String str) {
        LandingUtils.checkParameterNotNull(str, "<set-?>");
        this.label = str;
    }
}
