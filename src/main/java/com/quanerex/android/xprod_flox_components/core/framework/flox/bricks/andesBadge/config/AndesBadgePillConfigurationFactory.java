/*
 * Converts loosely typed badge data, whose fields arrive as optional strings, into a pill badge
 * configuration. Each field is resolved on its own, and a missing or unrecognised value falls back
 * to the matching default constant declared here instead of failing, so malformed input still
 * yields a badge. Case is normalised with the root locale before matching. The icon's drawable is
 * not resolved here but wrapped in a loader that captures the context and the icon data.
 */
package com.quanerex.android.xprod_flox_components.core.framework.flox.bricks.andesBadge.config;

import android.content.Context;

import com.quanerex.android.andesui.badge.AndesBadgePillIcon;
import com.quanerex.android.andesui.badge.border.AndesBadgePillBorder;
import com.quanerex.android.andesui.badge.hierarchy.AndesBadgePillHierarchy;
import com.quanerex.android.andesui.badge.size.AndesBadgePillSize;
import com.quanerex.android.andesui.badge.typesealed.AndesBadgeTypeHighlight;
import com.quanerex.android.andesui.badge.typesealed.AndesBadgeTypeNeutral;
import com.quanerex.android.andesui.badge.typesealed.AndesBadgeTypeSuccess;
import com.quanerex.android.andesui.badge.typesealed.AndesBadgeTypeWarning;
import com.quanerex.android.andesui.badge.typesealed.AndesBadgeTypeSealed;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.xprod_flox_components.core.framework.flox.bricks.andesBadge.data.AndesBadgePillData;
import com.quanerex.android.xprod_flox_components.core.framework.flox.bricks.andesBadge.data.AndesBadgePillIconData;

import java.util.Locale;
import java.util.Objects;

public abstract class AndesBadgePillConfigurationFactory {
    public static final AndesBadgePillConfigurationFactory INSTANCE = null;
    /**
     * Defaults used whenever the data leaves a field out or names a value that cannot be matched.
     */
    public static final com.quanerex.android.andesui.badge.orientation.AndesBadgeIconOrientationLeft defaultOrientation = com.quanerex.android.andesui.badge.orientation.AndesBadgeIconOrientationLeft.INSTANCE;
    public static final AndesBadgePillBorder defaultBorder = AndesBadgePillBorder.ROUNDED;
    public static final AndesBadgePillHierarchy defaultHierarchy = AndesBadgePillHierarchy.LOUD;
    public static final AndesBadgeTypeNeutral defaultType = AndesBadgeTypeNeutral.INSTANCE;
    public static final AndesBadgePillSize defaultSize = AndesBadgePillSize.SMALL;

    /**
     * The data must be non-null, since its getters are called unconditionally.
     */
    public static final AndesBadgePillConfiguration create(Context context, AndesBadgePillData data) {
        String text = data.getText();
        String type = data.getType();
        AndesBadgeTypeSealed badgeType;
        if (type != null) {
            String lowerCase = type.toLowerCase(Locale.ROOT);
            LandingUtils.checkNotNullValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            // Matching is exact after lowercasing, so a value such as " success" with a leading
            // space is not trimmed and falls to the neutral default.
            switch (lowerCase) {
                case "success":
                    badgeType = AndesBadgeTypeSuccess.INSTANCE;
                    break;
                case "highlight":
                    badgeType = AndesBadgeTypeHighlight.INSTANCE;
                    break;
                case "error":
                    badgeType = com.quanerex.android.andesui.badge.typesealed.AndesBadgeTypeError.INSTANCE;
                    break;
                case "warning":
                    badgeType = AndesBadgeTypeWarning.INSTANCE;
                    break;
                case "neutral":
                    badgeType = AndesBadgeTypeNeutral.INSTANCE;
                    break;
                default:
                    badgeType = defaultType;
                    break;
            }
        } else {
            badgeType = defaultType;
        }
        String size = data.getSize();
        AndesBadgePillSize andesBadgePillSize;
        if (size != null) {
            try {
                Locale locale = Locale.ROOT;
                LandingUtils.checkNotNullValue(locale, "ROOT");
                String upperCase = size.toUpperCase(locale);
                LandingUtils.checkNotNullValue(upperCase, "this as java.lang.String).toUpperCase(locale)");
                // valueOf needs the exact constant name, so "small" becomes "SMALL" and resolves
                // to the SMALL size.
                andesBadgePillSize = AndesBadgePillSize.valueOf(upperCase);
            } catch (IllegalArgumentException ignored) {
                // Reached when the uppercased string names no constant: valueOf throws
                // IllegalArgumentException, and the default size is used instead of failing the
                // whole badge.
                andesBadgePillSize = defaultSize;
            }
        } else {
            andesBadgePillSize = defaultSize;
        }
        String border = data.getBorder();
        AndesBadgePillBorder andesBadgePillBorder;
        if (border != null) {
            try {
                Locale locale = Locale.ROOT;
                LandingUtils.checkNotNullValue(locale, "ROOT");
                String upperCase = border.toUpperCase(locale);
                LandingUtils.checkNotNullValue(upperCase, "this as java.lang.String).toUpperCase(locale)");
                // Same uppercase-then-valueOf lookup as for size; for example "rounded" resolves
                // to ROUNDED.
                andesBadgePillBorder = AndesBadgePillBorder.valueOf(upperCase);
            } catch (IllegalArgumentException ignored) {
                andesBadgePillBorder = defaultBorder;
            }
        } else {
            andesBadgePillBorder = defaultBorder;
        }
        String hierarchy = data.getHierarchy();
        AndesBadgePillHierarchy andesBadgePillHierarchy;
        if (hierarchy != null) {
            try {
                Locale locale = Locale.ROOT;
                LandingUtils.checkNotNullValue(locale, "ROOT");
                String upperCase = hierarchy.toUpperCase(locale);
                LandingUtils.checkNotNullValue(upperCase, "this as java.lang.String).toUpperCase(locale)");
                // Same lookup again; any unknown hierarchy name falls back to LOUD.
                andesBadgePillHierarchy = AndesBadgePillHierarchy.valueOf(upperCase);
            } catch (IllegalArgumentException ignored) {
                andesBadgePillHierarchy = defaultHierarchy;
            }
        } else {
            andesBadgePillHierarchy = defaultHierarchy;
        }
        Boolean textStyleDefault = data.getTextStyleDefault();
        // An absent flag counts as true, so only an explicit false turns the default text style
        // off.
        boolean textStyle = textStyleDefault != null ? textStyleDefault.booleanValue() : true;
        AndesBadgePillIconData icon = data.getIcon();
        String orientationValue;
        // A missing icon and an icon without an orientation both leave the orientation null, which
        // selects the left default below.
        if (icon != null) {
            orientationValue = icon.getOrientation();
        } else {
            orientationValue = null;
        }
        com.quanerex.android.andesui.badge.orientation.AndesBadgeIconOrientation badgeOrientation;
        if (orientationValue != null) {
            String lowerCase = orientationValue.toLowerCase(Locale.ROOT);
            LandingUtils.checkNotNullValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            // Any orientation other than "left" places the icon on the right.
            badgeOrientation = LandingUtils.equalsNullSafe(lowerCase, "left")
                    ? com.quanerex.android.andesui.badge.orientation.AndesBadgeIconOrientationLeft.INSTANCE
                    : com.quanerex.android.andesui.badge.orientation.AndesBadgeIconOrientationRight.INSTANCE;
        } else {
            badgeOrientation = defaultOrientation;
        }
        // The lambda only captures the context and the icon, and nothing is resolved until the
        // function is invoked with a continuation; the icon may still be null at that point.
        kotlin.jvm.functions.Function1<kotlin.coroutines.Continuation<? super android.graphics.drawable.Drawable>, Object> iconLoader = continuation -> AndesBadgePillConfigurationFactoryResolveIconKt.resolveIcon(context, icon, continuation);
        String contentDescription = icon != null ? icon.getContentDescription() : null;
        // A badge icon object is built even when the data has no icon, and in that case it carries
        // a null content description.
        AndesBadgePillIcon badgeIcon = new AndesBadgePillIcon(badgeOrientation, iconLoader, null, contentDescription, 4);
        // Text is passed through unchanged and may be null; the other four settings are never null
        // here because every branch above assigns a value.
        return new AndesBadgePillConfiguration(text, badgeType, andesBadgePillSize, andesBadgePillBorder, andesBadgePillHierarchy, textStyle, badgeIcon);
    }
}
