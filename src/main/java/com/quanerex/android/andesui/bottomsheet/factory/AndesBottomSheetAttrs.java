/*
 * Holds seven immutable bottom-sheet attributes: an optional content background color, peek
 * height, state, fit-content flag, outside close button flag, dismissibility and header data.
 * Instances come from the constructor, or from copy$default, which takes each field from either an
 * existing instance or an argument according to a bit mask. equals, hashCode and toString all
 * cover the same seven fields, so instances that compare equal also hash alike.
 */
package com.quanerex.android.andesui.bottomsheet.factory;

import com.quanerex.android.andesui.bottomsheet.header.AndesBottomSheetHeaderData;
import com.quanerex.android.andesui.bottomsheet.state.AndesBottomSheetState;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Objects;

public final class AndesBottomSheetAttrs {

    /**
     * Boxed so it can be null when no color is given; hashCode counts null as 0.
     */
    public final Integer contentBackgroundColor;

    public final int peekHeight;

    /**
     * The only field checked in the constructor; hashCode calls its hashCode directly, so it
     * relies on this value being non-null.
     */
    public final AndesBottomSheetState state;

    public final boolean fitContent;

    public final boolean showOutsideCloseButton;

    public final boolean isDismissible;

    /**
     * Not checked by the constructor, so it may be null here; hashCode maps null to 0.
     */
    public final AndesBottomSheetHeaderData headerData;

    public AndesBottomSheetAttrs(
        Integer contentBackgroundColor,
        int peekHeight,
        AndesBottomSheetState state,
        boolean fitContent,
        boolean showOutsideCloseButton,
        boolean isDismissible,
        AndesBottomSheetHeaderData headerData
    ) {
        // This runs before any field is assigned, so if the check throws, no field has been set.
        LandingUtils.checkParameterNotNull(state, "andesBottomSheetState");
        this.contentBackgroundColor = contentBackgroundColor;
        this.peekHeight = peekHeight;
        this.state = state;
        this.fitContent = fitContent;
        this.showOutsideCloseButton = showOutsideCloseButton;
        this.isDismissible = isDismissible;
        this.headerData = headerData;
    }

    /** Copies the given attrs; each set bit of {@code mask} keeps the original value instead of the argument. */
    public static AndesBottomSheetAttrs copy$default(
        AndesBottomSheetAttrs andesBottomSheetAttrs,
        Integer contentBackgroundColor,
        int peekHeight,
        AndesBottomSheetState andesBottomSheetState,
        boolean fitContent,
        boolean showOutsideCloseButton,
        boolean isDismissible,
        AndesBottomSheetHeaderData andesBottomSheetHeaderData,
        int mask
    ) {
        // Bit values are 1 color, 2 peek height, 4 state, 8 fitContent, 16 showOutsideCloseButton,
        // 32 isDismissible and 64 headerData. For example, mask 5 keeps the source's color and
        // state and takes the other five fields from the arguments; mask 0 uses every argument.
        Integer newContentBackgroundColor = (mask & 1) != 0 ? andesBottomSheetAttrs.contentBackgroundColor : contentBackgroundColor;
        int newPeekHeight = (mask & 2) != 0 ? andesBottomSheetAttrs.peekHeight : peekHeight;
        AndesBottomSheetState newState = (mask & 4) != 0 ? andesBottomSheetAttrs.state : andesBottomSheetState;
        boolean newFitContent = (mask & 8) != 0 ? andesBottomSheetAttrs.fitContent : fitContent;
        boolean newShowOutsideCloseButton = (mask & 16) != 0 ? andesBottomSheetAttrs.showOutsideCloseButton : showOutsideCloseButton;
        boolean newIsDismissible = (mask & 32) != 0 ? andesBottomSheetAttrs.isDismissible : isDismissible;
        AndesBottomSheetHeaderData newHeaderData = (mask & 64) != 0 ? andesBottomSheetAttrs.headerData : andesBottomSheetHeaderData;
        Objects.requireNonNull(andesBottomSheetAttrs);
        // Both the chosen state and the chosen header data go through the parameter check here,
        // while the constructor checks only state.
        LandingUtils.checkParameterNotNull(newState, "andesBottomSheetState");
        LandingUtils.checkParameterNotNull(newHeaderData, "andesBottomSheetHeaderData");
        return new AndesBottomSheetAttrs(newContentBackgroundColor, newPeekHeight, newState, newFitContent, newShowOutsideCloseButton, newIsDismissible, newHeaderData);
    }

    @Override
    public final boolean equals(Object other) {
        // The identity case returns true at once; otherwise the other object must be an
        // AndesBottomSheetAttrs with all seven fields matching.
        if (this != other) {
            if (other instanceof AndesBottomSheetAttrs) {
                AndesBottomSheetAttrs andesBottomSheetAttrs = (AndesBottomSheetAttrs) other;
                if (LandingUtils.equalsNullSafe(this.contentBackgroundColor, andesBottomSheetAttrs.contentBackgroundColor)) {
                    // state is compared by reference with ==, so equality needs the identical
                    // state instance.
                    if (this.peekHeight == andesBottomSheetAttrs.peekHeight && this.state == andesBottomSheetAttrs.state && this.fitContent == andesBottomSheetAttrs.fitContent && this.showOutsideCloseButton == andesBottomSheetAttrs.showOutsideCloseButton && this.isDismissible == andesBottomSheetAttrs.isDismissible && LandingUtils.equalsNullSafe(this.headerData, andesBottomSheetAttrs.headerData)) {
                        return true;
                    }
                    return false;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Integer num = this.contentBackgroundColor;
        // The hash is a 31-multiplier fold in field order, where booleans add 1 or 0. For example,
        // a null color with peekHeight 10 gives (0*31+10)*31 = 310 before the state hash is added.
        // Int overflow wraps, which has no effect on hashing.
        int hashCode = (((((num == null ? 0 : num.hashCode()) * 31) + this.peekHeight) * 31) + this.state.hashCode()) * 31;
        int withFitContent = (hashCode + (this.fitContent ? 1 : 0)) * 31;
        int withShowOutsideCloseButton = (withFitContent + (this.showOutsideCloseButton ? 1 : 0)) * 31;
        return ((withShowOutsideCloseButton + (this.isDismissible ? 1 : 0)) * 31) + (this.headerData == null ? 0 : this.headerData.hashCode());
    }

    @Override
    public String toString() {
        Integer contentBackgroundColor = this.contentBackgroundColor;
        int peekHeight = this.peekHeight;
        AndesBottomSheetState andesBottomSheetState = this.state;
        boolean fitContent = this.fitContent;
        boolean showOutsideCloseButton = this.showOutsideCloseButton;
        boolean isDismissible = this.isDismissible;
        AndesBottomSheetHeaderData andesBottomSheetHeaderData = this.headerData;
        // The labels use an andesBottomSheet prefix and differ from the field names, so any code
        // that parses this text must match these labels.
        return "AndesBottomSheetAttrs(andesBottomSheetContentBackgroundColor=" + contentBackgroundColor + ", andesBottomSheetPeekHeight=" + peekHeight + ", andesBottomSheetState=" + andesBottomSheetState + ", andesBottomSheetFitContent=" + fitContent + ", andesBottomSheetShowOutsideCloseButton=" + showOutsideCloseButton + ", andesBottomSheetIsDismissible=" + isDismissible + ", andesBottomSheetHeaderData=" + andesBottomSheetHeaderData + ")";
    }
}
