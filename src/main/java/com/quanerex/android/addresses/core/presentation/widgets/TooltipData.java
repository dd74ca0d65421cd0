/*
 * A value holding an optional tooltip title and text; the no-argument constructor leaves both
 * null. equals compares both fields, and hashCode combines them with a null field counting as 0.
 */
package com.quanerex.android.addresses.core.presentation.widgets;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class TooltipData {

    public final String title;

    public final String text;

    public TooltipData() {
        this.title = null;
        this.text = null;
    }

    @Override
    public String toString() {
        return androidx.camera.core.processing.i.i("TooltipData(title=", this.title, ", text=", this.text, ")");
    }

    @Override
    public final int hashCode() {
        int i = 0;
        String str = this.title;
        int hashCode = str == null ? 0 : str.hashCode();
        String str2 = this.text;
        if (str2 != null) {
            i = str2.hashCode();
        }
        // For example, title null and text "a" give 0 * 31 + 97 = 97.
        return (hashCode * 31) + i;
    }

    public TooltipData(String str, String str2) {
        this.title = str;
        this.text = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TooltipData)) {
            return false;
        }
        TooltipData tooltipData = (TooltipData) obj;
        return LandingUtils.areEqual(this.title, tooltipData.title) && LandingUtils.areEqual(this.text, tooltipData.text);
    }
}
