package com.quanerex.android.andesui.color;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import kotlin.text.Regex;

/**
 * Represents a color.
 *
 * @property hexColor the string with hexadecimal representation.
 * @property colorRes the resource id of the color.
 * @property alpha Represents the alpha value of the color. Must be a value between 0 and 1, with
 *     0 as full transparency and 1 as full opaque. The default value is 1.
 * @constructor Creates an instance with the color resource.
 */
public final class AndesColor {

    /**
     * Accepts "#" followed by exactly 8, 6 or 3 hex digits. Any other string makes colorInt and
     * colorIntToAlpha return 0.
     */
    private static final Regex HEX_COLOR_REGEX =
        new Regex("^#([A-Fa-f0-9]{8}|[A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$");

    public final int colorRes;
    public float alpha;
    public String hexColor;

    /**
     * @param colorRes the resource id of the color.
     */
    public AndesColor(final int colorRes) {
        this.colorRes = colorRes;
        this.alpha = 1.0f;
    }

    public AndesColor(final int colorRes, final float alpha) {
        this.colorRes = colorRes;
        this.alpha = alpha;
    }

    /**
     * Chains to the resource constructor, so colorRes is 0 and alpha is 1. A non-null hexColor
     * then wins in both color getters.
     */
    public AndesColor(final String hexColor) {
        this(0);
        this.hexColor = hexColor;
    }

    /**
     * A colorRes of 0 counts as unset. An empty hexColor also counts as no value.
     */
    public final boolean hasValue() {
        return (colorRes != 0) || (hexColor != null && !hexColor.isEmpty());
    }

    /**
     * Copy the color with a custom alpha value. Each bit set in {@code mask} keeps the value of
     * {@code color} instead: 1 the hex color, 2 the color resource, 4 the alpha.
     *
     * @param alpha Represents the alpha value of the color. Must be a value between 0 and 1,
     *     with 0 as full transparency and 1 as full opaque.
     * @return the Andes color copied with the new alpha value.
     */
    public static AndesColor copy(final AndesColor color, final float alpha, final int mask) {
        // Example: mask 3 keeps hexColor and colorRes and takes the new alpha. Mask 0 gives
        // colorRes 0 and a null hexColor, so hasValue() is false.
        final String hexColor = (mask & 1) != 0 ? color.hexColor : null;
        final int colorRes = (mask & 2) != 0 ? color.colorRes : 0;
        final float newAlpha = (mask & 4) != 0 ? color.alpha : alpha;
        final AndesColor result = new AndesColor(colorRes, newAlpha);
        result.hexColor = hexColor;
        return result;
    }

    /**
     * Return the colorInt supporting alpha.
     * @return the int representing the color.
     */
    public final int colorInt(final Context context) {
        // A set hexColor is returned without applying alpha.
        int color;
        if (hexColor != null) {
            if (hexColor.isEmpty()) {
                color = 0;
            } else if (HEX_COLOR_REGEX.matches(hexColor)) {
                try {
                    // A string that passes the pattern can still be rejected here. That case also
                    // yields 0.
                    color = Color.parseColor(hexColor);
                } catch (IllegalArgumentException e) {
                    color = 0;
                }
            } else {
                color = 0;
            }
        } else {
            // An alpha of exactly 1 returns the resource color unchanged. Any other alpha becomes
            // the color's alpha component; for example, 0.5 gives (int) 127.5 = 127.
            color = (alpha == 1.0f)
                ? ContextCompat.getColor(context, colorRes)
                : ColorUtils.setAlphaComponent(ContextCompat.getColor(context, colorRes),
                    (int) (255 * alpha));
        }
        return color;
    }

    /**
     * Return the colorInt with alpha applied.
     * @return the int representing the color.
     */
    public final int colorIntToAlpha(final Context context) {
        int colorIntToAlpha;
        if (hexColor != null) {
            if (hexColor.isEmpty()) {
                colorIntToAlpha = 0;
            } else if (HEX_COLOR_REGEX.matches(hexColor)) {
                try {
                    colorIntToAlpha = Color.parseColor(hexColor);
                } catch (IllegalArgumentException e) {
                    colorIntToAlpha = 0;
                }
                // Example: alpha 0.5 gives (int) 127.5 = 127. setAlphaComponent rejects values
                // outside 0..255, so alpha must stay within 0..1.
                colorIntToAlpha = ColorUtils.setAlphaComponent(colorIntToAlpha, (int) (255 * alpha));
            } else {
                colorIntToAlpha = 0;
            }
        } else {
            colorIntToAlpha = ColorUtils.setAlphaComponent(ContextCompat.getColor(context, colorRes), (int) (255
                * alpha));
        }
        return colorIntToAlpha;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AndesColor)) {
            return false;
        }
        final AndesColor color = (AndesColor) o;
        // hexColor takes no part in equality. hashCode uses the same two fields, so equal
        // instances hash alike.
        if (colorRes != color.colorRes) {
            return false;
        }
        return Float.compare(alpha, color.alpha) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(alpha) + colorRes * 31;
    }

    @Override
    public String toString() {
        return "AndesColor(colorRes=" + colorRes + ", alpha=" + alpha + ")";
    }

}
