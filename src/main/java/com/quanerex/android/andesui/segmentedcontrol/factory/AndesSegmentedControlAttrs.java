/*
 * Holds the six values that describe a segmented control's state: style, width behavior, enabled
 * flag, optional content description, item list and selected position, all in final fields. The
 * full constructor passes style, width behavior and items to LandingUtils.checkNotNullParameter
 * before storing them, while contentDescription is left unchecked. A mask-based constructor and
 * the static copy both build a new instance from a bit mask, where each bit picks between a given
 * argument and either a default or a value from an existing instance. equals, hashCode and
 * toString cover all six fields.
 */
package com.quanerex.android.andesui.segmentedcontrol.factory;

import androidx.camera.core.processing.i;

import com.quanerex.android.andesui.segmentedcontrol.style.AndesSegmentedControlStyle;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Value object that groups all the attributes that represent the state of a andesSegmentedControl.
 */
public final class AndesSegmentedControlAttrs {

    public final AndesSegmentedControlStyle style;

    public final com.quanerex.android.andesui.segmentedcontrol.widthbehavior.AndesSegmentedControlWidthBehavior widthBehavior;

    public final boolean isEnabled;

    public final String contentDescription;

    /**
     * Raw list stored by reference and not copied, so later changes to the caller's list show up
     * in equals, hashCode and toString.
     */
    public final List items;

    /**
     * Index of the selected item; copy resets it to 0 unless mask bit 32 is set.
     */
    public final int selectedPosition;

    public AndesSegmentedControlAttrs(
            final AndesSegmentedControlStyle andesSegmentedControlStyle,
            final com.quanerex.android.andesui.segmentedcontrol.widthbehavior.AndesSegmentedControlWidthBehavior andesSegmentedControlWidthBehavior,
            final boolean isEnabled,
            final String contentDescription,
            final List andesSegmentedControlItems,
            final int selectedPosition) {
        // Only the three object arguments below are checked; contentDescription may be null, and
        // hashCode counts a null description as 0.
        LandingUtils.checkNotNullParameter(andesSegmentedControlStyle, "andesSegmentedControlStyle");
        LandingUtils.checkNotNullParameter(andesSegmentedControlWidthBehavior, "andesSegmentedControlWidthBehavior");
        LandingUtils.checkNotNullParameter(andesSegmentedControlItems, "andesSegmentedControlItems");
        this.style = andesSegmentedControlStyle;
        this.widthBehavior = andesSegmentedControlWidthBehavior;
        this.isEnabled = isEnabled;
        this.contentDescription = contentDescription;
        this.items = andesSegmentedControlItems;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the same order that equals compares them, multiplying by 31 at each
        // step; a true isEnabled adds 1 and a false one adds 0.
        int result = this.style.hashCode() * 31;
        result = (this.widthBehavior.hashCode() + result) * 31;
        result = (result + (this.isEnabled ? 1 : 0)) * 31;
        String description = this.contentDescription;
        result = (result + (description == null ? 0 : description.hashCode())) * 31;
        // The running value and items are passed to i.d together with 31, and selectedPosition is
        // added last with no further multiply.
        return i.d(this.items, result, 31) + this.selectedPosition;
    }

    // Set bits in mask replace the matching arguments with their defaults.
    public AndesSegmentedControlAttrs(AndesSegmentedControlStyle style, com.quanerex.android.andesui.segmentedcontrol.widthbehavior.AndesSegmentedControlWidthBehavior widthBehavior, boolean isEnabled, String contentDescription, int mask) {
        // Only bit 8 is read. Bit 8 sets contentDescription to null, and each instance always gets
        // its own new empty ArrayList. style, widthBehavior and isEnabled pass
        // through, and selectedPosition is always 0.
        this(style, widthBehavior, isEnabled, (mask & 8) != 0 ? null : contentDescription, new ArrayList(), 0);
    }

    // Set bits in mask keep the values of the given attrs instead of the matching arguments.
    public static AndesSegmentedControlAttrs copy(AndesSegmentedControlAttrs attrs, AndesSegmentedControlStyle style, com.quanerex.android.andesui.segmentedcontrol.widthbehavior.AndesSegmentedControlWidthBehavior widthBehavior, boolean isEnabled, String contentDescription, List items, int mask) {
        // Mask bits are 1 style, 2 widthBehavior, 4 isEnabled, 8 contentDescription, 16 items and
        // 32 selectedPosition, and a set bit takes the value from attrs. Example: mask 5 (1 + 4)
        // keeps style and isEnabled from attrs, takes widthBehavior, contentDescription and items
        // from the arguments, and sets selectedPosition to 0.
        AndesSegmentedControlStyle newStyle = (mask & 1) != 0 ? attrs.style : style;
        com.quanerex.android.andesui.segmentedcontrol.widthbehavior.AndesSegmentedControlWidthBehavior newWidthBehavior = (mask & 2) != 0 ? attrs.widthBehavior : widthBehavior;
        boolean newIsEnabled = (mask & 4) != 0 ? attrs.isEnabled : isEnabled;
        String newContentDescription = (mask & 8) != 0 ? attrs.contentDescription : contentDescription;
        List newItems = (mask & 16) != 0 ? attrs.items : items;
        // There is no selectedPosition argument, so when bit 32 is clear the result always gets 0
        // rather than a caller value.
        int newSelectedPosition = (mask & 32) != 0 ? attrs.selectedPosition : 0;
        Objects.requireNonNull(attrs);
        // The chosen values go through the same checks as in the constructor, so an argument whose
        // bit is clear must meet them too.
        LandingUtils.checkNotNullParameter(newStyle, "andesSegmentedControlStyle");
        LandingUtils.checkNotNullParameter(newWidthBehavior, "andesSegmentedControlWidthBehavior");
        LandingUtils.checkNotNullParameter(newItems, "andesSegmentedControlItems");
        return new AndesSegmentedControlAttrs(newStyle, newWidthBehavior, newIsEnabled, newContentDescription, newItems, newSelectedPosition);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AndesSegmentedControlAttrs)) {
            return false;
        } else {
            AndesSegmentedControlAttrs otherAttrs = (AndesSegmentedControlAttrs) other;
            // Equal only when all six fields match: object fields go through LandingUtils.areEqual
            // and the boolean and int are compared with ==.
            return LandingUtils.areEqual(this.style, otherAttrs.style) && LandingUtils.areEqual(this.widthBehavior, otherAttrs.widthBehavior) && this.isEnabled == otherAttrs.isEnabled && LandingUtils.areEqual(this.contentDescription, otherAttrs.contentDescription) && LandingUtils.areEqual(this.items, otherAttrs.items) && this.selectedPosition == otherAttrs.selectedPosition;
        }
    }

    @Override
    public String toString() {
        return "AndesSegmentedControlAttrs(andesSegmentedControlStyle=" + this.style + ", andesSegmentedControlWidthBehavior=" + this.widthBehavior + ", andesSegmentedControlIsEnabled=" + this.isEnabled + ", andesSegmentedControlContentDescription=" + this.contentDescription + ", andesSegmentedControlItems=" + this.items + ", andesSegmentSelected=" + this.selectedPosition + ")";
    }
}
