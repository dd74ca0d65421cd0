/*
 * Draws a text badge by rebuilding its whole look in refresh from four settings (hierarchy, type,
 * border and size) plus an optional icon. Each setter stores its value and calls refresh, so the
 * view always matches the latest fields. The type gives the colours, the hierarchy picks how they
 * are used, the border picks which corners are round and the size gives height and text size. An
 * icon given as a loader is run once when it is set and, when the loader answers, is replaced by a
 * plain icon holding the loaded drawable.
 */
package com.quanerex.android.andesui.badge;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.quanerex.android.andesui.badge.border.AndesBadgePillBorder;
import com.quanerex.android.andesui.badge.hierarchy.AndesBadgePillHierarchy;
import com.quanerex.android.andesui.badge.size.AndesBadgePillSize;
import com.quanerex.android.andesui.badge.typesealed.AndesBadgeTypeSealed;
import com.tortadex.driver.R;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * The design system's pill: a short text on a rounded background whose colours follow its type
 * and hierarchy, in one of two sizes, with an optional icon on either side.
 */
public class AndesBadgePill extends AppCompatTextView {
    /**
     * These are the defaults for the attribute-set constructor; the other constructor overwrites
     * them in its body before setup runs.
     */
    private AndesBadgePillHierarchy pillHierarchy = AndesBadgePillHierarchy.LOUD;
    private AndesBadgeTypeSealed pillType = com.quanerex.android.andesui.badge.typesealed.AndesBadgeTypeNeutral.INSTANCE;
    private AndesBadgePillBorder pillBorder = AndesBadgePillBorder.STANDARD;
    private AndesBadgePillSize pillSize = AndesBadgePillSize.SMALL;
    private AndesBadgePillIcon pillIcon;

    public AndesBadgePill(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(true);
    }

    /** textStyleDefault false shows the text in bold. */
    public AndesBadgePill(Context context, AndesBadgePillHierarchy hierarchy, AndesBadgeTypeSealed type,
        AndesBadgePillBorder border, AndesBadgePillSize size, String text, boolean textStyleDefault) {
        super(context);
        pillHierarchy = hierarchy;
        pillType = type;
        pillBorder = border;
        pillSize = size;
        setText(text);
        setup(textStyleDefault);
    }

    private void setup(boolean textStyleDefault) {
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        // Keeps the current typeface family and changes only its style.
        setTypeface(getTypeface(), textStyleDefault ? Typeface.NORMAL : Typeface.BOLD);
        refresh();
    }

    public AndesBadgePillHierarchy getPillHierarchy() {
        return pillHierarchy;
    }

    public void setPillHierarchy(AndesBadgePillHierarchy hierarchy) {
        pillHierarchy = hierarchy;
        refresh();
    }

    public AndesBadgeTypeSealed getPillType() {
        return pillType;
    }

    public void setPillType(AndesBadgeTypeSealed type) {
        pillType = type;
        refresh();
    }

    public AndesBadgePillBorder getPillBorder() {
        return pillBorder;
    }

    public void setPillBorder(AndesBadgePillBorder border) {
        pillBorder = border;
        refresh();
    }

    public AndesBadgePillSize getPillSize() {
        return pillSize;
    }

    public void setPillSize(AndesBadgePillSize size) {
        pillSize = size;
        refresh();
    }

    /** Shows the icon on its side of the text, in the text colour. */
    public void setPillIcon(AndesBadgePillIcon icon) {
        pillIcon = icon;
        // Only a loader without a ready drawable is run; an icon that already has a drawable shows
        // it directly, and its loader is ignored.
        if (icon != null && icon.icon == null && icon.loader != null) {
            // The loader answers at once or later through the continuation; either way the
            // loaded icon replaces this one while it is still the pill's.
            Object result = icon.loader.invoke(new Continuation<Drawable>() {
                @Override
                public CoroutineContext getContext() {
                    return EmptyCoroutineContext.INSTANCE;
                }

                @Override
                public void resumeWith(Object value) {
                    // post hands the answer to the view's UI thread queue, because the loader may
                    // resume on another thread.
                    post(() -> showLoadedIcon(icon, value));
                }
            });
            // Any value other than COROUTINE_SUSPENDED is the finished answer, and showLoadedIcon
            // calls setPillIcon again with a loader-less icon, which sets the description and
            // refreshes, so this call returns. When suspended, the pill shows no icon until
            // resumeWith runs.
            if (result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                showLoadedIcon(icon, result);
                return;
            }
        }
        setContentDescription(icon != null ? icon.contentDescription : null);
        refresh();
    }

    private void showLoadedIcon(AndesBadgePillIcon icon, Object value) {
        // Drops an answer for an icon the pill no longer holds, so a slow load cannot overwrite a
        // newer icon. A value that is not a Drawable, such as a failure result, leaves the pill
        // with no icon but keeps the description.
        if (pillIcon == icon) {
            Drawable drawable = value instanceof Drawable ? (Drawable) value : null;
            setPillIcon(new AndesBadgePillIcon(icon.orientation, null, drawable, icon.contentDescription, 0));
        }
    }

    /** false shows the text in bold. */
    public void setTextStyleDefault(boolean textStyleDefault) {
        setTypeface(Typeface.create(getTypeface(), textStyleDefault ? Typeface.NORMAL : Typeface.BOLD));
    }

    private void refresh() {
        Context context = getContext();
        int color = pillType.primaryColor(context);
        int background;
        int textColor;
        // LOUD fills with the type colour and uses the type's loud text colour. SECONDARY uses the
        // fixed grey background and primary text colour whatever the type. Any other hierarchy,
        // QUIET here, tints.
        if (pillHierarchy == AndesBadgePillHierarchy.LOUD) {
            background = color;
            textColor = pillType.loudTextColor(context);
        } else if (pillHierarchy == AndesBadgePillHierarchy.SECONDARY) {
            background = ContextCompat.getColor(context, R.color.andes_gray_040_solid);
            textColor = ContextCompat.getColor(context, R.color.andes_text_color_primary);
        } else {
            // 0x26 is 38 of 255, about 15% opacity, so a quiet pill shows a faint wash of the type
            // colour behind text drawn in the full colour.
            background = ColorUtils.setAlphaComponent(color, 0x26);
            textColor = color;
        }
        float radius = getResources().getDimension(R.dimen.andes_badge_radius);
        // GradientDrawable takes an x and a y radius per corner, in the same top-left, top-right,
        // bottom-right, bottom-left order as roundCorners, so each flag fills two slots;
        // ROUNDED_RIGHT gives {0, 0, r, r, r, r, 0, 0}.
        float[] radii = new float[8];
        for (int i = 0; i < 4; i++) {
            float r = pillBorder.roundCorners[i] ? radius : 0f;
            radii[2 * i] = r;
            radii[2 * i + 1] = r;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(radii);
        drawable.setColor(background);
        setBackground(drawable);
        setTextColor(textColor);
        // getDimension already returns pixels, so the unit is PX, which keeps the value from being
        // scaled again as sp.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(pillSize.textSize));
        setMinHeight(getResources().getDimensionPixelSize(pillSize.height));
        int padding = getResources().getDimensionPixelSize(R.dimen.andes_badge_padding);
        // Only side padding is set; the height comes from the size's minimum height, with the text
        // centred by the gravity from setup.
        setPadding(padding, 0, padding, 0);
        if (pillIcon != null && pillIcon.icon != null) {
            // mutate keeps the tint off other drawables that share this drawable's state, and the
            // icon takes the text colour of the current hierarchy.
            pillIcon.icon.mutate().setTint(textColor);
            setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.andes_badge_large_icon_text_margin));
            if (pillIcon.orientation.isLeft()) {
                setCompoundDrawablesWithIntrinsicBounds(pillIcon.icon, null, null, null);
            } else {
                setCompoundDrawablesWithIntrinsicBounds(null, null, pillIcon.icon, null);
            }
        } else {
            // Clears any icon left from an earlier refresh.
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }
}
