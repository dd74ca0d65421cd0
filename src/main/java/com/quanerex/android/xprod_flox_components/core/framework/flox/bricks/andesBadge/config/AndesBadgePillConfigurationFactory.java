package com.quanerex.android.xprod_flox_components.core.framework.flox.bricks.andesBadge.config;

import android.content.Context;

import com.quanerex.android.andesui.badge.a;
import com.quanerex.android.andesui.badge.border.AndesBadgePillBorder;
import com.quanerex.android.andesui.badge.hierarchy.AndesBadgePillHierarchy;
import com.quanerex.android.andesui.badge.size.AndesBadgePillSize;
import com.quanerex.android.andesui.badge.typesealed.c;
import com.quanerex.android.andesui.badge.typesealed.d;
import com.quanerex.android.andesui.badge.typesealed.e;
import com.quanerex.android.andesui.badge.typesealed.f;
import com.quanerex.android.andesui.badge.typesealed.g;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.xprod_flox_components.core.framework.flox.bricks.andesBadge.data.AndesBadgePillData;
import com.quanerex.android.xprod_flox_components.core.framework.flox.bricks.andesBadge.data.AndesBadgePillIconData;

import java.util.Locale;
import java.util.Objects;

/**
 * Turns loosely typed badge data into a complete configuration. Missing or unrecognised values
 * fall back to the defaults below rather than failing.
 */
public abstract class AndesBadgePillConfigurationFactory {
    public static final AndesBadgePillConfigurationFactory INSTANCE = null;
    public static final com.quanerex.android.andesui.badge.orientation.b defaultOrientation = com.quanerex.android.andesui.badge.orientation.b.b;
    public static final AndesBadgePillBorder defaultBorder = AndesBadgePillBorder.ROUNDED;
    public static final AndesBadgePillHierarchy defaultHierarchy = AndesBadgePillHierarchy.LOUD;
    public static final d defaultType = d.b;
    public static final AndesBadgePillSize defaultSize = AndesBadgePillSize.SMALL;

    public static final AndesBadgePillConfiguration create(Context context, AndesBadgePillData data) {
        String text = data.getText();
        String type = data.getType();
        g badgeType;
        if (type != null) {
            // Locale.ROOT keeps case folding independent of the device language, so "SUCCESS" and
            // "Success" both match.
            String lowerCase = type.toLowerCase(Locale.ROOT);
            LandingUtils.checkNotNullValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            switch (lowerCase) {
                case "success":
                    badgeType = e.b;
                    break;
                case "highlight":
                    badgeType = c.b;
                    break;
                case "error":
                    badgeType = com.quanerex.android.andesui.badge.typesealed.b.b;
                    break;
                case "warning":
                    badgeType = f.b;
                    break;
                case "neutral":
                    badgeType = d.b;
                    break;
                // Unknown names resolve to the same type as an explicit "neutral".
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
                // valueOf needs the exact constant name, so "small" must first become "SMALL". A
                // name with no matching constant throws and is caught below.
                andesBadgePillSize = AndesBadgePillSize.valueOf(upperCase);
            } catch (IllegalArgumentException ignored) {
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
                // This follows the same pattern as size: "rounded" resolves to ROUNDED, and
                // anything unmatched resolves to defaultBorder.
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
                // Hierarchy uses the same lookup. An unmatched name such as "loudest" falls back
                // to LOUD.
                andesBadgePillHierarchy = AndesBadgePillHierarchy.valueOf(upperCase);
            } catch (IllegalArgumentException ignored) {
                andesBadgePillHierarchy = defaultHierarchy;
            }
        } else {
            andesBadgePillHierarchy = defaultHierarchy;
        }
        Boolean textStyleDefault = data.getTextStyleDefault();
        // An absent flag means the default text style is used.
        boolean textStyle = textStyleDefault != null ? textStyleDefault.booleanValue() : true;
        AndesBadgePillIconData icon = data.getIcon();
        String orientationValue;
        if (icon != null) {
            orientationValue = icon.getOrientation();
        } else {
            orientationValue = null;
        }
        com.quanerex.android.andesui.badge.orientation.d badgeOrientation;
        if (orientationValue != null) {
            String lowerCase = orientationValue.toLowerCase(Locale.ROOT);
            LandingUtils.checkNotNullValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            // Any orientation other than "left" places the icon on the right.
            badgeOrientation = LandingUtils.equalsNullSafe(lowerCase, "left")
                    ? com.quanerex.android.andesui.badge.orientation.b.b
                    : com.quanerex.android.andesui.badge.orientation.c.b;
        } else {
            // With no icon data or no orientation, the icon sits on the left, the same value that
            // "left" selects.
            badgeOrientation = defaultOrientation;
        }
        // An icon object is always built, even when the data has no icon. In that case the loader
        // receives a null icon and contentDescription is null.
        kotlin.jvm.functions.Function1<kotlin.coroutines.Continuation<? super android.graphics.drawable.Drawable>, Object> iconLoader = continuation -> AndesBadgePillConfigurationFactoryResolveIconKt.resolveIcon(context, icon, continuation);
        String contentDescription = icon != null ? icon.getContentDescription() : null;
        a badgeIcon = new a(badgeOrientation, iconLoader, null, contentDescription, 4);
        return new AndesBadgePillConfiguration(text, badgeType, andesBadgePillSize, andesBadgePillBorder, andesBadgePillHierarchy, textStyle, badgeIcon);
    }
}
