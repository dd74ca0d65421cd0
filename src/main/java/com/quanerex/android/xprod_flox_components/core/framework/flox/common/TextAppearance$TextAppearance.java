/*
 * Pairs each named text appearance a brick may give with a text style and a font weight from the
 * Andes library. Every TITLE_ constant uses the semibold weight. The plain BODY_ constants use the
 * regular weight, and their _SEMIBOLD twins reuse the same body style with semibold.
 * Companion.from turns the lowercase name found in brick data into a constant by comparing its
 * uppercased form with each constant's name.
 */
package com.quanerex.android.xprod_flox_components.core.framework.flox.common;

import com.quanerex.android.andesui.textview.style.AndesFontWeight;
import com.quanerex.android.andesui.textview.style.AndesTextStyle;
import com.quanerex.android.andesui.textview.style.BodyLTextStyle;
import com.quanerex.android.andesui.textview.style.BodyMTextStyle;
import com.quanerex.android.andesui.textview.style.BodySTextStyle;
import com.quanerex.android.andesui.textview.style.BodyXsTextStyle;
import com.quanerex.android.andesui.textview.style.RegularFontWeight;
import com.quanerex.android.andesui.textview.style.SemiBoldFontWeight;
import com.quanerex.android.andesui.textview.style.TitleLTextStyle;
import com.quanerex.android.andesui.textview.style.TitleMTextStyle;
import com.quanerex.android.andesui.textview.style.TitleSTextStyle;
import com.quanerex.android.andesui.textview.style.TitleXlTextStyle;
import com.quanerex.android.andesui.textview.style.TitleXsTextStyle;

import java.util.Locale;

/**
 * A text brick's appearance ("title_m", "body_s_semibold"...): a text style and a font weight.
 */
public enum TextAppearance$TextAppearance {
    TITLE_XL(TitleXlTextStyle.INSTANCE, SemiBoldFontWeight.INSTANCE),
    TITLE_L(TitleLTextStyle.INSTANCE, SemiBoldFontWeight.INSTANCE),
    TITLE_M(TitleMTextStyle.INSTANCE, SemiBoldFontWeight.INSTANCE),
    TITLE_S(TitleSTextStyle.INSTANCE, SemiBoldFontWeight.INSTANCE),
    TITLE_XS(TitleXsTextStyle.INSTANCE, SemiBoldFontWeight.INSTANCE),
    BODY_L(BodyLTextStyle.INSTANCE, RegularFontWeight.INSTANCE),
    BODY_M(BodyMTextStyle.INSTANCE, RegularFontWeight.INSTANCE),
    BODY_S(BodySTextStyle.INSTANCE, RegularFontWeight.INSTANCE),
    BODY_XS(BodyXsTextStyle.INSTANCE, RegularFontWeight.INSTANCE),
    /**
     * These use the same text styles as the body entries above and differ only in weight.
     */
    BODY_L_SEMIBOLD(BodyLTextStyle.INSTANCE, SemiBoldFontWeight.INSTANCE),
    BODY_M_SEMIBOLD(BodyMTextStyle.INSTANCE, SemiBoldFontWeight.INSTANCE),
    BODY_S_SEMIBOLD(BodySTextStyle.INSTANCE, SemiBoldFontWeight.INSTANCE),
    BODY_XS_SEMIBOLD(BodyXsTextStyle.INSTANCE, SemiBoldFontWeight.INSTANCE);

    public static final Companion Companion = new Companion();

    private final AndesTextStyle style;
    private final AndesFontWeight fontWeightStyle;

    TextAppearance$TextAppearance(AndesTextStyle style, AndesFontWeight fontWeightStyle) {
        this.style = style;
        this.fontWeightStyle = fontWeightStyle;
    }

    public AndesTextStyle getStyle() {
        return style;
    }

    public AndesFontWeight getFontWeightStyle() {
        return fontWeightStyle;
    }

    public static final class Companion {
        /** Null for a name that no appearance has. */
        public TextAppearance$TextAppearance from(String name) {
            for (TextAppearance$TextAppearance appearance : values()) {
                // Locale.ROOT keeps the uppercasing independent of the device language. Under a
                // Turkish locale, "title_xl" would otherwise become "TİTLE_XL" and match nothing.
                // Trace: "body_s_semibold" becomes "BODY_S_SEMIBOLD" and returns that constant. A
                // null name throws NullPointerException here rather than returning null.
                if (appearance.name().equals(name.toUpperCase(Locale.ROOT))) {
                    return appearance;
                }
            }
            return null;
        }
    }
}
