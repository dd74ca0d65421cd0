/*
 * An immutable value holding one option: a required key and text, plus up to four optional icons,
 * one for each side. equals and hashCode read the same six fields, so options with equal keys,
 * texts and icons compare equal and hash alike. toString lists every field. A null icon is allowed
 * and equals only another null icon.
 */
package com.quanerex.android.addresses.core.presentation.widgets;

import com.quanerex.android.addresses.core.framework.flox.bricks.data.IconBrickData;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class Option {

    public final String key;

    public final String text;

    public final IconBrickData iconLeft;

    public final IconBrickData iconTop;

    public final IconBrickData iconRight;

    public final IconBrickData iconBottom;

    public Option(String key, String text, IconBrickData iconBrickData, IconBrickData iconBrickData2, IconBrickData iconBrickData3, IconBrickData iconBrickData4) {
        // key and text must be non-null, while any of the four icons may be null.
        LandingUtils.checkNotNullParameter(key, "key");
        LandingUtils.checkNotNullParameter(text, "text");
        this.key = key;
        this.text = text;
        this.iconLeft = iconBrickData;
        this.iconTop = iconBrickData2;
        this.iconRight = iconBrickData3;
        this.iconBottom = iconBrickData4;
    }

    @Override
    public final int hashCode() {
        int hashCode2 = this.key.hashCode() * 31;
        int c = androidx.camera.core.processing.i.c(this.text, hashCode2, 31);
        IconBrickData iconBrickData = this.iconLeft;
        // i stays 0 unless iconBottom is present, the same rule the ternaries apply to the other
        // icons.
        int i = 0;
        int hashCode3 = iconBrickData == null ? 0 : iconBrickData.hashCode();
        IconBrickData iconBrickData2 = this.iconTop;
        int hashCode4 = iconBrickData2 == null ? 0 : iconBrickData2.hashCode();
        IconBrickData iconBrickData3 = this.iconRight;
        int hashCode5 = iconBrickData3 == null ? 0 : iconBrickData3.hashCode();
        IconBrickData iconBrickData4 = this.iconBottom;
        if (iconBrickData4 != null) {
            i = iconBrickData4.hashCode();
        }
        // Each earlier part is multiplied by 31 before the next is added, so the position of each
        // icon matters. Moving the same icon from iconLeft to iconTop generally changes the hash.
        return ((((((c + hashCode3) * 31) + hashCode4) * 31) + hashCode5) * 31) + i;
    }

    @Override
    public String toString() {
        StringBuilder v = androidx.camera.core.processing.i.v("Option(key=", this.key, ", text=", this.text, ", iconLeft=");
        v.append(this.iconLeft);
        v.append(", iconTop=");
        v.append(this.iconTop);
        v.append(", iconRight=");
        v.append(this.iconRight);
        v.append(", iconBottom=");
        v.append(this.iconBottom);
        v.append(")");
        return v.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Option is final, so this check accepts only Option instances and rejects null.
        if (!(obj instanceof Option)) {
            return false;
        }
        Option option2 = (Option) obj;
        return LandingUtils.areEqual(this.key, option2.key) && LandingUtils.areEqual(this.text, option2.text) && LandingUtils.areEqual(this.iconLeft, option2.iconLeft) && LandingUtils.areEqual(this.iconTop, option2.iconTop) && LandingUtils.areEqual(this.iconRight, option2.iconRight) && LandingUtils.areEqual(this.iconBottom, option2.iconBottom);
    }
}
