/*
 * Immutable value holding every resolved visual and behavioral setting of one tooltip, as built by
 * createConfiguration from the tooltip data and a context. The constructor checks four required
 * arguments and stores all twenty-six as given. hashCode, equals and toString then walk the fields
 * in the constructor's order, so a new field must be added to all four to keep equal
 * configurations hashing alike. Optional fields may be null, and each hash and equality step
 * handles that, while hashCode calls backgroundColor and tooltipLocation directly and relies on
 * the constructor checks.
 */
package com.quanerex.android.andesui.tooltip.factory;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.camera.core.processing.i;

import com.google.maps.android.clustering.c;
import com.quanerex.android.andesui.button.hierarchy.BackgroundColorConfig;
import com.quanerex.android.andesui.color.AndesColor;
import com.quanerex.android.andesui.tooltip.actions.TooltipAction;
import com.quanerex.android.andesui.tooltip.actions.TooltipTextAction;
import com.quanerex.android.andesui.tooltip.location.AndesTooltipLocation;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.jvm.functions.Function2;

public final class TooltipConfiguration {

    /**
     * Required; hashCode calls its hashCode with no null test.
     */
    public final AndesColor backgroundColor;

    public final AndesColor textColor;

    /**
     * Optional title; a null title adds 0 to the hash.
     */
    public final String titleText;

    public final Typeface titleTypeface;

    /**
     * Boxed so it may be null in hash and equality checks, though the factory always fills it from
     * getDimension.
     */
    public final Float titleTextSize;

    /**
     * The factory computes this from the size type together with isDismissible, so one size can
     * yield two widths.
     */
    public final int titleMaxWidth;

    /**
     * Required body text, checked in the constructor.
     */
    public final String bodyText;

    public final Typeface bodyTypeface;

    public final Float bodyTextSize;

    public final int bodyMaxWidth;

    public final boolean isDismissible;

    /**
     * The factory resolves this from the style even when isDismissible is false.
     */
    public final Drawable dismissibleIcon;

    /**
     * Null when the tooltip has no primary button.
     */
    public final TooltipAction primaryAction;

    /**
     * Null whenever primaryAction or its hierarchy is null, because the factory resolves it only
     * when both are present.
     */
    public final BackgroundColorConfig primaryActionBackgroundColor;

    public final AndesColor primaryActionTextColor;

    /**
     * Same null rules as the primary action and its colors.
     */
    public final TooltipAction secondaryAction;

    public final BackgroundColorConfig secondaryActionBackgroundColor;

    public final AndesColor secondaryActionTextColor;

    /**
     * Text-only action; its typeface, colors and underline come from the style, so those fields
     * are set even when this is null.
     */
    public final TooltipTextAction linkAction;

    public final Typeface linkActionTypeface;

    public final BackgroundColorConfig linkActionBackgroundColor;

    public final AndesColor linkActionTextColor;

    public final boolean linkActionIsUnderlined;

    /**
     * Required; equals compares it by reference.
     */
    public final AndesTooltipLocation tooltipLocation;

    /**
     * From the factory this is true only when the data asked for focus and TalkBack was on during
     * the call.
     */
    public final boolean isFocusable;

    /**
     * Two-argument callback; may be null here, though the factory always supplies one.
     */
    public final Function2 triggerA11yAction;

    public TooltipConfiguration(
        AndesColor backgroundColor,
        AndesColor textColor,
        String titleText,
        Typeface titleTypeface,
        Float titleTextSize,
        int titleMaxWidth,
        String bodyText,
        Typeface bodyTypeface,
        Float bodyTextSize,
        int bodyMaxWidth,
        boolean isDismissible,
        Drawable dismissibleIcon,
        TooltipAction primaryAction,
        BackgroundColorConfig primaryActionBackgroundColor,
        AndesColor primaryActionTextColor,
        TooltipAction secondaryAction,
        BackgroundColorConfig secondaryActionBackgroundColor,
        AndesColor secondaryActionTextColor,
        TooltipTextAction linkAction,
        Typeface linkActionTypeface,
        BackgroundColorConfig linkActionBackgroundColor,
        AndesColor linkActionTextColor,
        boolean linkActionIsUnderlined,
        AndesTooltipLocation tooltipLocation,
        boolean isFocusable,
        Function2 triggerA11yAction) {
        // Only these four are checked; every other argument is stored as given and may be null.
        LandingUtils.checkParameterNotNull(backgroundColor, "backgroundColor");
        LandingUtils.checkParameterNotNull(textColor, "textColor");
        LandingUtils.checkParameterNotNull(bodyText, "bodyText");
        LandingUtils.checkParameterNotNull(tooltipLocation, "tooltipLocation");

        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.titleText = titleText;
        this.titleTypeface = titleTypeface;
        this.titleTextSize = titleTextSize;
        this.titleMaxWidth = titleMaxWidth;
        this.bodyText = bodyText;
        this.bodyTypeface = bodyTypeface;
        this.bodyTextSize = bodyTextSize;
        this.bodyMaxWidth = bodyMaxWidth;
        this.isDismissible = isDismissible;
        this.dismissibleIcon = dismissibleIcon;
        this.primaryAction = primaryAction;
        this.primaryActionBackgroundColor = primaryActionBackgroundColor;
        this.primaryActionTextColor = primaryActionTextColor;
        this.secondaryAction = secondaryAction;
        this.secondaryActionBackgroundColor = secondaryActionBackgroundColor;
        this.secondaryActionTextColor = secondaryActionTextColor;
        this.linkAction = linkAction;
        this.linkActionTypeface = linkActionTypeface;
        this.linkActionBackgroundColor = linkActionBackgroundColor;
        this.linkActionTextColor = linkActionTextColor;
        this.linkActionIsUnderlined = linkActionIsUnderlined;
        this.tooltipLocation = tooltipLocation;
        this.isFocusable = isFocusable;
        this.triggerA11yAction = triggerA11yAction;
    }


    @Override
    public final int hashCode() {
        // Each field adds its hash, or 0 for null and 1 or 0 for a boolean, and the running total
        // is then multiplied by 31, in constructor order. Int overflow wraps silently. For
        // example, from 0 with a null titleTextSize and titleMaxWidth 200, the combined step gives
        // (0*31 + 200)*31 = 6200.
        int result = this.backgroundColor.hashCode() * 31;
        result = c.e(this.textColor, result, 31);
        result = (result + (this.titleText == null ? 0 : this.titleText.hashCode())) * 31;
        result = (result + (this.titleTypeface == null ? 0 : this.titleTypeface.hashCode())) * 31;
        // Two fields share this step: the Float's hash is added and multiplied by 31, then the raw
        // int width is added and the total multiplied again.
        result = ((result + (this.titleTextSize == null ? 0 : this.titleTextSize.hashCode())) * 31 + this.titleMaxWidth) * 31;
        result = i.c(this.bodyText, result, 31);
        result = (result + (this.bodyTypeface == null ? 0 : this.bodyTypeface.hashCode())) * 31;
        result = ((result + (this.bodyTextSize == null ? 0 : this.bodyTextSize.hashCode())) * 31 + this.bodyMaxWidth) * 31;
        // A boolean contributes 1 for true and 0 for false.
        result = (result + (this.isDismissible ? 1 : 0)) * 31;
        result = (result + (this.dismissibleIcon == null ? 0 : this.dismissibleIcon.hashCode())) * 31;
        result = (result + (this.primaryAction == null ? 0 : this.primaryAction.hashCode())) * 31;
        result = (result + (this.primaryActionBackgroundColor == null ? 0 : this.primaryActionBackgroundColor.hashCode())) * 31;
        result = (result + (this.primaryActionTextColor == null ? 0 : this.primaryActionTextColor.hashCode())) * 31;
        result = (result + (this.secondaryAction == null ? 0 : this.secondaryAction.hashCode())) * 31;
        result = (result + (this.secondaryActionBackgroundColor == null ? 0 : this.secondaryActionBackgroundColor.hashCode())) * 31;
        result = (result + (this.secondaryActionTextColor == null ? 0 : this.secondaryActionTextColor.hashCode())) * 31;
        result = (result + (this.linkAction == null ? 0 : this.linkAction.hashCode())) * 31;
        result = (result + (this.linkActionTypeface == null ? 0 : this.linkActionTypeface.hashCode())) * 31;
        result = (result + (this.linkActionBackgroundColor == null ? 0 : this.linkActionBackgroundColor.hashCode())) * 31;
        result = (result + (this.linkActionTextColor == null ? 0 : this.linkActionTextColor.hashCode())) * 31;
        result = (result + (this.linkActionIsUnderlined ? 1 : 0)) * 31;
        // Called with no null test, relying on the constructor check.
        result = (this.tooltipLocation.hashCode() + result) * 31;
        result = (result + (this.isFocusable ? 1 : 0)) * 31;
        // The last field is added without a final multiply by 31.
        return (this.triggerA11yAction == null ? 0 : this.triggerA11yAction.hashCode()) + result;
    }


    @Override
    public final boolean equals(Object o) {
        // The same instance matches before any field is read.
        if (this == o) {
            return true;
        } else if (!(o instanceof TooltipConfiguration)) {
            return false;
        } else {
            TooltipConfiguration other = (TooltipConfiguration) o;
            // Fields are compared in hashCode's order, and the first mismatch returns false
            // without reading the rest.
            if (!LandingUtils.equalsNullSafe(this.backgroundColor, other.backgroundColor)) {
                return false;
            } else if (!LandingUtils.equalsNullSafe(this.textColor, other.textColor)) {
                return false;
            } else if (!LandingUtils.equalsNullSafe(this.titleText, other.titleText)) {
                return false;
            } else if (!LandingUtils.equalsNullSafe(this.titleTypeface, other.titleTypeface)) {
                return false;
            } else if (!LandingUtils.equalsNullSafe(this.titleTextSize, other.titleTextSize)) {
                return false;
            } else if (this.titleMaxWidth != other.titleMaxWidth) {
                return false;
            } else if (!LandingUtils.equalsNullSafe(this.bodyText, other.bodyText)) {
                return false;
            } else if (!LandingUtils.equalsNullSafe(this.bodyTypeface, other.bodyTypeface)) {
                return false;
            } else if (!LandingUtils.equalsNullSafe(this.bodyTextSize, other.bodyTextSize)) {
                return false;
            } else if (this.bodyMaxWidth != other.bodyMaxWidth) {
                return false;
            } else if (this.isDismissible != other.isDismissible) {
                return false;
            } else if (!LandingUtils.equalsNullSafe(this.dismissibleIcon, other.dismissibleIcon)) {
                return false;
            } else if (!LandingUtils.equalsNullSafe(this.primaryAction, other.primaryAction)) {
                return false;
            } else if (!LandingUtils.equalsNullSafe(this.primaryActionBackgroundColor, other.primaryActionBackgroundColor)) {
                return false;
            } else if (!LandingUtils.equalsNullSafe(this.primaryActionTextColor, other.primaryActionTextColor)) {
                return false;
            } else if (!LandingUtils.equalsNullSafe(this.secondaryAction, other.secondaryAction)) {
                return false;
            } else if (!LandingUtils.equalsNullSafe(this.secondaryActionBackgroundColor, other.secondaryActionBackgroundColor)) {
                return false;
            } else if (!LandingUtils.equalsNullSafe(this.secondaryActionTextColor, other.secondaryActionTextColor)) {
                return false;
            } else if (!LandingUtils.equalsNullSafe(this.linkAction, other.linkAction)) {
                return false;
            } else if (!LandingUtils.equalsNullSafe(this.linkActionTypeface, other.linkActionTypeface)) {
                return false;
            } else if (!LandingUtils.equalsNullSafe(this.linkActionBackgroundColor, other.linkActionBackgroundColor)) {
                return false;
            } else if (!LandingUtils.equalsNullSafe(this.linkActionTextColor, other.linkActionTextColor)) {
                return false;
            } else if (this.linkActionIsUnderlined != other.linkActionIsUnderlined) {
                return false;
            } else if (this.tooltipLocation != other.tooltipLocation) {
                return false;
            } else if (this.isFocusable != other.isFocusable) {
                return false;
            } else {
                // The last field's comparison is the result.
                return LandingUtils.equalsNullSafe(this.triggerA11yAction, other.triggerA11yAction);
            }
        }
    }


    @Override
    public String toString() {
        // The text begins with AndesTooltipConfiguration rather than this class's simple name, and
        // the split literals join into one continuous backgroundColor label. Null fields print as
        // null through string concatenation.
        return "AndesTooltipConfiguration(bac"
            + "kgroundColor=" + this.backgroundColor + ", textColor=" + this.textColor + ", titleText=" + this.titleText
            + ", titleTypeface=" + this.titleTypeface + ", titleTextSize=" + this.titleTextSize + ", titleMaxWidth=" + this.titleMaxWidth
            + ", bodyText=" + this.bodyText + ", bodyTypeface=" + this.bodyTypeface + ", bodyTextSize=" + this.bodyTextSize + ", bodyMaxWidth="
            + this.bodyMaxWidth
            + ", isDismissible=" + this.isDismissible + ", dismissibleIcon=" + this.dismissibleIcon + ", primaryAction=" + this.primaryAction
            + ", primaryActionBackgroundColor=" + this.primaryActionBackgroundColor + ", primaryActionTextColor=" + this.primaryActionTextColor
            + ", secondaryAction"
            + "=" + this.secondaryAction + ", secondaryActionBackgroundColor=" + this.secondaryActionBackgroundColor + ", secondaryActionTextColor"
            + "=" + this.secondaryActionTextColor + ", linkAction=" + this.linkAction + ", linkActionTypeface=" + this.linkActionTypeface
            + ", linkActionBackgroundColor=" + this.linkActionBackgroundColor + ", linkActionTextColor=" + this.linkActionTextColor
            + ", linkActionIsUnderlined=" + this.linkActionIsUnderlined + ", tooltipLocation=" + this.tooltipLocation + ", isFocusable=" + this.isFocusable
            + ", triggerA11yAction=" + this.triggerA11yAction + ')';
    }
}
