/*
 * Holds fifteen immutable values for a bottom-sheet header: background color, title text and
 * styling, close button and back chevron with their visibility, color and click listeners, drag
 * indicator visibility and color, and start and end padding. It is the headerData member of
 * AndesBottomSheetConfiguration, whose hashCode and equals fold in this class's own. The
 * constructor stores every argument unchecked, so the title and both listeners may be null, and
 * equals, hashCode and toString all allow for that.
 */
package com.quanerex.android.andesui.bottomsheet.factory;

import android.view.View;

import androidx.camera.core.processing.i;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import unnamed.CameraOptionsHelper;

public final class AndesBottomSheetHeaderDataConfig {

    public final int headerBackgroundColor;

    /**
     * hashCode uses the runtime type's hashCode, so a String and a StringBuilder with the same
     * text generally hash differently.
     */
    public final CharSequence title;

    public final int titleColor;

    public final int titleGravity;

    public final boolean isSingleLine;

    public final int closeButtonVisibility;

    public final int closeButtonColor;

    /**
     * Both listeners take part in equals and hashCode, so configs built with different listener
     * instances are not certain to be equal even when every other field matches.
     */
    public final View.OnClickListener onCloseButtonClick;

    public final int backChevronVisibility;

    public final int backChevronColor;

    public final View.OnClickListener onBackChevronClick;

    public final int dragIndicatorVisibility;

    public final int dragIndicatorColor;

    public final int paddingStart;

    public final int paddingEnd;

    /**
     * No argument is validated; null references are stored as they are.
     */
    public AndesBottomSheetHeaderDataConfig(int headerBackgroundColor, CharSequence title, int titleColor, int titleGravity, boolean isSingleLine, int closeButtonVisibility, int closeButtonColor, View.OnClickListener onCloseButtonClick, int backChevronVisibility, int backChevronColor, View.OnClickListener onBackChevronClick, int dragIndicatorVisibility, int dragIndicatorColor, int paddingStart, int paddingEnd) {
        this.headerBackgroundColor = headerBackgroundColor;
        this.title = title;
        this.titleColor = titleColor;
        this.titleGravity = titleGravity;
        this.isSingleLine = isSingleLine;
        this.closeButtonVisibility = closeButtonVisibility;
        this.closeButtonColor = closeButtonColor;
        this.onCloseButtonClick = onCloseButtonClick;
        this.backChevronVisibility = backChevronVisibility;
        this.backChevronColor = backChevronColor;
        this.onBackChevronClick = onBackChevronClick;
        this.dragIndicatorVisibility = dragIndicatorVisibility;
        this.dragIndicatorColor = dragIndicatorColor;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
    }

    @Override
    public String toString() {
        // Fields appear in declaration order, each after its label. The helper calls receive the
        // next labels and values as arguments instead of separate append calls.
        StringBuilder builder = new StringBuilder();
        builder.append("AndesBottomSheetHeaderDataConfig(headerBackgroundColor=");
        builder.append(this.headerBackgroundColor);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", titleColor=");
        i.A(builder, this.titleColor, ", titleGravity=", this.titleGravity, ", isSingleLine=");
        builder.append(this.isSingleLine);
        builder.append(", closeButtonVisibility=");
        builder.append(this.closeButtonVisibility);
        builder.append(", closeButtonColor=");
        builder.append(this.closeButtonColor);
        builder.append(", onCloseButtonClick=");
        builder.append(this.onCloseButtonClick);
        builder.append(", backChevronVisibility=");
        i.A(builder, this.backChevronVisibility, ", backChevronColor=", this.backChevronColor, ", onBackChevronClick=");
        builder.append(this.onBackChevronClick);
        builder.append(", dragIndicatorVisibility=");
        builder.append(this.dragIndicatorVisibility);
        builder.append(", dragIndicatorColor=");
        i.A(builder, this.dragIndicatorColor, ", paddingStart=", this.paddingStart, ", paddingEnd=");
        // The builder's final value and closing parenthesis are passed to this helper, and its
        // result is returned as the string.
        return CameraOptionsHelper.appendObjectAndString(builder, this.paddingEnd, ")");
    }

    @Override
    public final boolean equals(Object other) {
        // Fields are compared in declaration order, and the first difference returns false.
        if (this == other) {
            return true;
        }
        if (!(other instanceof AndesBottomSheetHeaderDataConfig)) {
            return false;
        }
        AndesBottomSheetHeaderDataConfig config = (AndesBottomSheetHeaderDataConfig) other;
        if (this.headerBackgroundColor != config.headerBackgroundColor) {
            return false;
        }
        // title and both listeners go through LandingUtils.equalsNullSafe because any of them may
        // be null.
        if (!LandingUtils.equalsNullSafe(this.title, config.title)) {
            return false;
        }
        if (this.titleColor != config.titleColor) {
            return false;
        }
        if (this.titleGravity != config.titleGravity) {
            return false;
        }
        if (this.isSingleLine != config.isSingleLine) {
            return false;
        }
        if (this.closeButtonVisibility != config.closeButtonVisibility) {
            return false;
        }
        if (this.closeButtonColor != config.closeButtonColor) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.onCloseButtonClick, config.onCloseButtonClick)) {
            return false;
        }
        if (this.backChevronVisibility != config.backChevronVisibility) {
            return false;
        }
        if (this.backChevronColor != config.backChevronColor) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.onBackChevronClick, config.onBackChevronClick)) {
            return false;
        }
        if (this.dragIndicatorVisibility != config.dragIndicatorVisibility) {
            return false;
        }
        if (this.dragIndicatorColor != config.dragIndicatorColor) {
            return false;
        }
        if (this.paddingStart != config.paddingStart) {
            return false;
        }
        // paddingEnd is compared last, once all fourteen earlier fields have matched.
        return this.paddingEnd == config.paddingEnd;
    }

    @Override
    public final int hashCode() {
        // This uses the same 31-multiplier fold as the other classes, where a null title or
        // listener counts as 0 and isSingleLine counts as 1 or 0. For example,
        // headerBackgroundColor 2 with a null title gives 2*31 = 62, then (62+0)*31 = 1922 before
        // titleColor is added.
        int i = this.headerBackgroundColor * 31;
        CharSequence charSequence = this.title;
        int hashCode = (((((((((((i + (charSequence == null ? 0 : charSequence.hashCode())) * 31) + this.titleColor) * 31) + this.titleGravity) * 31) + (this.isSingleLine ? 1 : 0)) * 31) + this.closeButtonVisibility) * 31) + this.closeButtonColor) * 31;
        View.OnClickListener onClickListener = this.onCloseButtonClick;
        int i3 = (((((hashCode + (onClickListener == null ? 0 : onClickListener.hashCode())) * 31) + this.backChevronVisibility) * 31) + this.backChevronColor) * 31;
        View.OnClickListener onClickListener2 = this.onBackChevronClick;
        // Color ints make the running product overflow and wrap; only agreement with equals
        // matters, not the size of the result.
        return ((((((((i3 + (onClickListener2 == null ? 0 : onClickListener2.hashCode())) * 31) + this.dragIndicatorVisibility) * 31) + this.dragIndicatorColor) * 31) + this.paddingStart) * 31) + this.paddingEnd;
    }
}
