/*
 * Holds fifteen immutable values for a bottom sheet: colors, corner radius, peek height, state,
 * close-button and drag-indicator settings, a header configuration and a dimmer color. Unlike
 * AndesBottomSheetAttrs, its colors are primitive ints, and its header is an
 * AndesBottomSheetHeaderDataConfig that may be null. equals compares all fifteen fields, hashCode
 * folds them in declaration order, and toString lists them in that same order.
 */
package com.quanerex.android.andesui.bottomsheet.factory;

import com.quanerex.android.andesui.bottomsheet.state.AndesBottomSheetState;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import unnamed.CameraOptionsHelper;

public final class AndesBottomSheetConfiguration {

    public final int contentBackgroundColor;

    public final float constraintCornerRadius;

    public final int peekHeight;

    public final AndesBottomSheetState state;

    public final boolean isShowCloseButtonAbove;

    public final int outsideCloseButtonVisibility;

    public final boolean fitContent;

    public final int marginTopHeader;

    public final int dragIndicatorImportantForA11y;

    public final boolean isDragIndicatorFocusableInTouchMode;

    public final boolean isDismissible;

    public final boolean isDragIndicatorFocusable;

    /**
     * Not null-checked by the constructor; hashCode uses 0 for null, and equals compares it
     * through LandingUtils.equalsNullSafe.
     */
    public final AndesBottomSheetHeaderDataConfig headerData;

    public final int closeOutsideButtonColor;

    public final int dimmerBackgroundColor;

    public AndesBottomSheetConfiguration(int contentBackgroundColor, float constraintCornerRadius, int peekHeight, AndesBottomSheetState state, boolean isShowCloseButtonAbove, int outsideCloseButtonVisibility, boolean fitContent, int marginTopHeader, int dragIndicatorImportantForA11y, boolean isDragIndicatorFocusableInTouchMode, boolean isDismissible, boolean isDragIndicatorFocusable, AndesBottomSheetHeaderDataConfig headerData, int closeOutsideButtonColor, int dimmerBackgroundColor) {
        // Only state is checked here; headerData, the other reference field, is stored as given.
        LandingUtils.checkParameterNotNull(state, "state");
        this.contentBackgroundColor = contentBackgroundColor;
        this.constraintCornerRadius = constraintCornerRadius;
        this.peekHeight = peekHeight;
        this.state = state;
        this.isShowCloseButtonAbove = isShowCloseButtonAbove;
        this.outsideCloseButtonVisibility = outsideCloseButtonVisibility;
        this.fitContent = fitContent;
        this.marginTopHeader = marginTopHeader;
        this.dragIndicatorImportantForA11y = dragIndicatorImportantForA11y;
        this.isDragIndicatorFocusableInTouchMode = isDragIndicatorFocusableInTouchMode;
        this.isDismissible = isDismissible;
        this.isDragIndicatorFocusable = isDragIndicatorFocusable;
        this.headerData = headerData;
        this.closeOutsideButtonColor = closeOutsideButtonColor;
        this.dimmerBackgroundColor = dimmerBackgroundColor;
    }

    @Override
    public final int hashCode() {
        // The first line passes color times 31 and the corner radius to an external helper. After
        // that, each field is added in declaration order and the running total is multiplied by
        // 31. Booleans count as 1 or 0, so a true isShowCloseButtonAbove adds 1 before the next
        // multiply.
        int result = (com.bugsnag.android.d.a(this.constraintCornerRadius, this.contentBackgroundColor * 31, 31) + this.peekHeight) * 31;
        // state is dereferenced directly, so this line relies on it being non-null.
        result = (this.state.hashCode() + result) * 31;
        result = (result + (this.isShowCloseButtonAbove ? 1 : 0)) * 31;
        result = (result + this.outsideCloseButtonVisibility) * 31;
        result = (result + (this.fitContent ? 1 : 0)) * 31;
        result = (result + this.marginTopHeader) * 31;
        result = (result + this.dragIndicatorImportantForA11y) * 31;
        result = (result + (this.isDragIndicatorFocusableInTouchMode ? 1 : 0)) * 31;
        result = (result + (this.isDismissible ? 1 : 0)) * 31;
        result = (result + (this.isDragIndicatorFocusable ? 1 : 0)) * 31;
        // A null header contributes 0. Otherwise the header's own hashCode is folded in, so
        // changing any header field that its hash covers changes this hash too.
        result = ((this.headerData == null ? 0 : this.headerData.hashCode()) + result) * 31;
        result = (result + this.closeOutsideButtonColor) * 31;
        // The last field is added without a trailing multiply, which ends the fold.
        return result + this.dimmerBackgroundColor;
    }

    @Override
    public String toString() {
        // Each label is appended, then its value, in declaration order. The last value and the
        // closing parenthesis are passed to CameraOptionsHelper.appendObjectAndString, and its
        // result is returned.
        StringBuilder builder = new StringBuilder("AndesBottomSheetConfiguration(contentBackgroundColor=");
        builder.append(this.contentBackgroundColor);
        builder.append(", constraintCornerRadius=");
        builder.append(this.constraintCornerRadius);
        builder.append(", peekHeight=");
        builder.append(this.peekHeight);
        builder.append(", state=");
        builder.append(this.state);
        builder.append(", isShowCloseButtonAbove=");
        builder.append(this.isShowCloseButtonAbove);
        builder.append(", outsideCloseButtonVisibility=");
        builder.append(this.outsideCloseButtonVisibility);
        builder.append(", fitContent=");
        builder.append(this.fitContent);
        builder.append(", marginTopHeader=");
        builder.append(this.marginTopHeader);
        builder.append(", dragIndicatorImportantForA11y=");
        builder.append(this.dragIndicatorImportantForA11y);
        builder.append(", isDragIndicatorFocusableInTouchMode=");
        builder.append(this.isDragIndicatorFocusableInTouchMode);
        builder.append(", isDismissible=");
        builder.append(this.isDismissible);
        builder.append(", isDragIndicatorFocusable=");
        builder.append(this.isDragIndicatorFocusable);
        builder.append(", headerData=");
        builder.append(this.headerData);
        builder.append(", closeOutsideButtonColor=");
        builder.append(this.closeOutsideButtonColor);
        builder.append(", dimmerBackgroundColor=");
        return CameraOptionsHelper.appendObjectAndString(builder, this.dimmerBackgroundColor, ")");
    }

    @Override
    public final boolean equals(Object other) {
        // Fields are checked in declaration order, and the first difference returns false.
        if (this == other) {
            return true;
        }
        if (!(other instanceof AndesBottomSheetConfiguration)) {
            return false;
        }
        AndesBottomSheetConfiguration configuration = (AndesBottomSheetConfiguration) other;
        if (this.contentBackgroundColor != configuration.contentBackgroundColor) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
        if (!(Float.compare(this.constraintCornerRadius, configuration.constraintCornerRadius) == 0)) {
            return false;
        }
        if (this.peekHeight != configuration.peekHeight) {
            return false;
        }
        // state is compared by reference, as in AndesBottomSheetAttrs.
        if (this.state != configuration.state) {
            return false;
        }
        if (this.isShowCloseButtonAbove != configuration.isShowCloseButtonAbove) {
            return false;
        }
        if (this.outsideCloseButtonVisibility != configuration.outsideCloseButtonVisibility) {
            return false;
        }
        if (this.fitContent != configuration.fitContent) {
            return false;
        }
        if (this.marginTopHeader != configuration.marginTopHeader) {
            return false;
        }
        if (this.dragIndicatorImportantForA11y != configuration.dragIndicatorImportantForA11y) {
            return false;
        }
        if (this.isDragIndicatorFocusableInTouchMode != configuration.isDragIndicatorFocusableInTouchMode) {
            return false;
        }
        if (this.isDismissible != configuration.isDismissible) {
            return false;
        }
        if (this.isDragIndicatorFocusable != configuration.isDragIndicatorFocusable) {
            return false;
        }
        // headerData is the one field compared through LandingUtils.equalsNullSafe rather than
        // with == or !=, because it may be null.
        if (!LandingUtils.equalsNullSafe(this.headerData, configuration.headerData)) {
            return false;
        }
        if (this.closeOutsideButtonColor != configuration.closeOutsideButtonColor) {
            return false;
        }
        // The final field decides the result once all the earlier fields have matched.
        return this.dimmerBackgroundColor == configuration.dimmerBackgroundColor;
    }
}
