/*
 * Styles Android views from component model objects through static helpers. applyBackground builds
 * a rounded ShapeDrawable whose corner radii come from getRoundedRadius, fills it with the model
 * color, and sets the view's elevation from dimension resources. When the top shadow is hidden it
 * also assigns one of the six shared outline providers, and it wraps the shape in a RippleDrawable
 * when pressed or focused colors are given. applyTextStyle resets the TextView, then applies its
 * text, gravity through getGravityFlags, color, size and font. applyTextStyleWithSpacing runs it
 * and then adds padding and margins.
 */
package com.tortadex.android.components.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.charlie_toolkit.model.ComponentLayoutUtils;
import com.quanerex.android.authentication.SessionManager2;
import com.tortadex.delta_components.model.component.ComponentSpacing;
import com.tortadex.delta_components.model.component.Gravity;
import com.tortadex.delta_components.model.component.StyleableText;
import com.tortadex.delta_components.model.component.base.BackgroundColorState;
import com.tortadex.delta_components.model.component.base.BackgroundRoundedBorders;
import com.tortadex.delta_components.model.component.base.ComponentBackground;
import com.tortadex.driver.R;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public abstract class ViewStyler {
  /**
   * One shared outline provider per elevation level, reused across views; applyBackground
   * assigns them only when the top shadow is hidden.
   */
  public static final ElevationOutlineProvider xxsmallOutline;
    public static final ElevationOutlineProvider xsmallOutline;
    public static final ElevationOutlineProvider smallOutline;
    public static final ElevationOutlineProvider mediumOutline;
    public static final ElevationOutlineProvider largeOutline;
    public static final ElevationOutlineProvider xlargeOutline;

    static {
        // The integer passed to each provider does not follow the size order of the field names,
        // so keep each pairing exactly as written.
        ElevationOutlineProvider elevationOutlineProvider = new ElevationOutlineProvider(4);
        xxsmallOutline = elevationOutlineProvider;
        ElevationOutlineProvider elevationOutlineProvider2 = new ElevationOutlineProvider(5);
        xsmallOutline = elevationOutlineProvider2;
        ElevationOutlineProvider elevationOutlineProvider3 = new ElevationOutlineProvider(2);
        smallOutline = elevationOutlineProvider3;
        ElevationOutlineProvider elevationOutlineProvider4 = new ElevationOutlineProvider(1);
        mediumOutline = elevationOutlineProvider4;
        ElevationOutlineProvider elevationOutlineProvider5 = new ElevationOutlineProvider(0);
        largeOutline = elevationOutlineProvider5;
        ElevationOutlineProvider elevationOutlineProvider6 = new ElevationOutlineProvider(3);
        xlargeOutline = elevationOutlineProvider6;
    }

    public static void rotate(View view, float fromDegrees, float toDegrees) {
        // Pivot type 1 is Animation.RELATIVE_TO_SELF, so 0.5f on both axes turns the view around
        // its own center.
        RotateAnimation rotateAnimation = new RotateAnimation(fromDegrees, toDegrees, 1, 0.5f, 1, 0.5f);
        rotateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        rotateAnimation.setDuration(500L);
        // Fill-after keeps the view drawn at toDegrees once the 500 ms run ends instead of
        // snapping back to fromDegrees.
        rotateAnimation.setFillAfter(true);
        view.startAnimation(rotateAnimation);
    }

    /**
     * componentBackground must be non-null because it is dereferenced at once. The view ends with
     * either a ripple over the shape or the plain shape, never both. Malformed color strings make
     * Color.parseColor throw IllegalArgumentException, leaving the view partly styled.
     */
    public static final void applyBackground(View view, ComponentBackground componentBackground) {
        BackgroundRoundedBorders roundedBorders = componentBackground.getRoundedBorders();
        Context context = view.getContext();
        // A missing corner, or a missing roundedBorders object, gives radius 0, which is a square
        // corner.
        float roundedRadius = getRoundedRadius(context, roundedBorders != null ? roundedBorders.getTopLeft() : null);
        Context context2 = view.getContext();
        float roundedRadius2 = getRoundedRadius(context2, roundedBorders != null ? roundedBorders.getTopRight() : null);
        Context context3 = view.getContext();
        float roundedRadius3 = getRoundedRadius(context3, roundedBorders != null ? roundedBorders.getBottomLeft() : null);
        Context context4 = view.getContext();
        float roundedRadius4 = getRoundedRadius(context4, roundedBorders != null ? roundedBorders.getBottomRight() : null);
        // RoundRectShape takes the corners clockwise: top-left, top-right, bottom-right, bottom-left
        ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(new float[]{roundedRadius, roundedRadius, roundedRadius2, roundedRadius2, roundedRadius4, roundedRadius4, roundedRadius3, roundedRadius3}, null, null));
        String color = componentBackground.getColor();
        if (color != null) {
            // Without a model color the paint keeps its existing color.
            shapeDrawable.getPaint().setColor(Color.parseColor(color));
        }
        ComponentBackground.ElevationVal elevation = componentBackground.getElevation();
        if (elevation != null) {
            Resources resources = view.getContext().getResources();
            float elevationDimension;
            // Any value not listed falls back to zero elevation here.
            switch (elevation) {
                case XX_SMALL:
                    elevationDimension = resources.getDimension(R.dimen.components_elevation_xxsmall);
                    break;
                case X_SMALL:
                    elevationDimension = resources.getDimension(R.dimen.components_elevation_xsmall);
                    break;
                case SMALL:
                    elevationDimension = resources.getDimension(R.dimen.components_elevation_small);
                    break;
                case MEDIUM:
                    elevationDimension = resources.getDimension(R.dimen.components_elevation_medium);
                    break;
                case LARGE:
                    elevationDimension = resources.getDimension(R.dimen.components_elevation_large);
                    break;
                case X_LARGE:
                    elevationDimension = resources.getDimension(R.dimen.components_elevation_xlarge);
                    break;
                default:
                    elevationDimension = 0.0f;
                    break;
            }
            view.setElevation(elevationDimension);
            // Elevation is applied either way; only the outline changes, and with the top shadow
            // shown the view keeps whatever outline provider it already had.
            if (!componentBackground.getShowTopShadow()) {
                ElevationOutlineProvider elevationOutlineProvider;
                switch (elevation) {
                    case XX_SMALL:
                        elevationOutlineProvider = xxsmallOutline;
                        break;
                    case X_SMALL:
                        elevationOutlineProvider = xsmallOutline;
                        break;
                    case SMALL:
                        elevationOutlineProvider = smallOutline;
                        break;
                    case MEDIUM:
                        elevationOutlineProvider = mediumOutline;
                        break;
                    case LARGE:
                        elevationOutlineProvider = largeOutline;
                        break;
                    case X_LARGE:
                        elevationOutlineProvider = xlargeOutline;
                        break;
                    default:
                        // Unlike the dimension switch above, which falls back to 0, an unlisted
                        // elevation throws here.
                        throw new NoWhenBranchMatchedException();
                }
                view.setOutlineProvider(elevationOutlineProvider);
            }
        }
        if (componentBackground.getColorState() != null) {
            BackgroundColorState colorState = componentBackground.getColorState();
            ArrayList arrayList = new ArrayList();
            ArrayList arrayList2 = new ArrayList();
            String pressed = colorState.getPressed();
            if (pressed != null) {
                // 16842919 is android.R.attr.state_pressed; the state spec and its color are added
                // at the same index, so the two lists stay aligned.
                arrayList.add(new int[]{16842919});
                arrayList2.add(Integer.valueOf(Color.parseColor(pressed)));
            }
            String focused = colorState.getFocused();
            if (focused != null) {
                // 16842908 is android.R.attr.state_focused.
                arrayList.add(new int[]{16842908});
                arrayList2.add(Integer.valueOf(Color.parseColor(focused)));
            }
            // A colorState with both colors null leaves the lists empty, gives null, and falls
            // through to the plain shape. For example, pressed "#FF0000" alone yields one spec,
            // {state_pressed}, with that red.
            ColorStateList colorStateList = arrayList.isEmpty() ? null : new ColorStateList((int[][]) arrayList.toArray(new int[0][]), CollectionsKt.toIntArray(arrayList2));
            if (colorStateList != null) {
                // The view is made clickable so it can enter the pressed state. With a null mask
                // the ripple is bounded by the shape drawable, so it follows the rounded corners.
                view.setClickable(true);
                view.setBackground(new RippleDrawable(colorStateList, shapeDrawable, null));
                return;
            }
        }
        // Reached when no colorState was given or it produced no states.
        view.setBackground(shapeDrawable);
    }

    public static final void setEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
    }

    public static final void setVisible(View view, boolean visible) {
        // A hidden view takes no layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * A null styleableText still runs the reset and passes null text on; only the styling block is
     * skipped. A non-null one must have a non-null style.
     */
    public static final void applyTextStyle(TextView textView, StyleableText styleableText) {
        ViewExtensions.resetStyle(textView);
        ViewExtensions.applyText(textView, styleableText != null ? styleableText.getText() : null);
        if (styleableText != null) {
            // A null gravity becomes center through getGravityFlags.
            textView.setGravity(getGravityFlags(styleableText.getStyle().getGravity()));
            String color = styleableText.getStyle().getColor();
            // A null or blank color keeps the current text color, so a bad value only throws when
            // non-blank.
            if (!(color == null || StringsKt.isBlank(color))) {
                textView.setTextColor(Color.parseColor(styleableText.getStyle().getColor()));
            }
            SessionManager2.applyTextSize(textView, styleableText.getStyle().getSize());
            SessionManager2.applyFontFamily(textView, styleableText.getStyle().getFontFamily());
        }
    }

    /**
     * Any Number is read as a float and scaled by the density of the context's display metrics.
     */
    public static final int dpToPx(Number number, Context context) {
        // The cast truncates: 1.5 dp at density 2.625 is 3.9375, which becomes 3
        // px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, number.floatValue(), context.getResources().getDisplayMetrics());
    }

    public static final float getRoundedRadius(Context context, BackgroundRoundedBorders.RoundedVal roundedVal) {
        // Resources are fetched before the null check, so context must be non-null even when
        // roundedVal is null.
        Resources resources = context.getResources();
        if (roundedVal == null) {
            return 0.0f;
        }
        // Resources.getDimension returns pixels as a float, already scaled for the display.
        switch (roundedVal) {
            case SMALL:
                return resources.getDimension(R.dimen.components_rounded_small);
            case MEDIUM:
                return resources.getDimension(R.dimen.components_rounded_medium);
            case LARGE:
                return resources.getDimension(R.dimen.components_rounded_large);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Maps the model's Gravity, not android.view.Gravity, to Android gravity bits.
     */
    public static final int getGravityFlags(Gravity gravity) {
        if (gravity != null) {
            switch (gravity) {
                case LEFT:
                    // 8388611 is Gravity.START and 8388613 is Gravity.END, so LEFT and RIGHT flip
                    // in right-to-left layouts.
                    return 8388611;
                case RIGHT:
                    return 8388613;
            }
        }
        // 17 is Gravity.CENTER, used for null and for every value other than LEFT and RIGHT.
        return 17;
    }

    /**
     * Unlike applyTextStyle, this dereferences styleableText, so it must not be null. Absent
     * spacings leave the existing padding or margins untouched.
     */
    public static final void applyTextStyleWithSpacing(TextView textView, StyleableText styleableText) {
        // Text styling runs first; padding and margins are then added on top.
        applyTextStyle(textView, styleableText);
        ComponentSpacing spacing = styleableText.getStyle().getSpacing();
        ComponentSpacing outerSpacing = styleableText.getStyle().getOuterSpacing();
        if (spacing != null) {
            ComponentLayoutUtils.applyPadding(textView, spacing);
        }
        if (outerSpacing != null) {
            ComponentLayoutUtils.applyMargins(textView, outerSpacing);
        }
    }
}
