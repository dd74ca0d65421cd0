/*
 * Holds the ten values that describe one segment of a segmented control: an optional icon, text,
 * money amount and discount, a status, an enabled flag, a style, a content description, and the
 * segment's current and total positions, both stored as strings. The main constructor passes
 * status, style and both position strings to LandingUtils.checkNotNullParameter and stores the
 * other five references as given, so those may be null. A mask-based constructor fills chosen
 * values with defaults, and the static copy takes chosen values from an existing instance; both
 * end in the main constructor. equals, hashCode and toString cover every field.
 */
package com.quanerex.android.andesui.segmentedcontrol.segment.factory;

import android.graphics.drawable.Drawable;

import androidx.camera.core.processing.i;

import com.quanerex.android.andesui.moneyamount.AndesMoneyAmount;
import com.quanerex.android.andesui.moneyamount.AndesMoneyAmountDiscount;
import com.quanerex.android.andesui.segmentedcontrol.segment.status.AndesSegmentStatus;
import com.quanerex.android.andesui.segmentedcontrol.segment.status.AndesSegmentStatusDefaults;
import com.quanerex.android.andesui.segmentedcontrol.style.AndesSegmentedControlStyle;
import com.quanerex.android.andesui.segmentedcontrol.style.AndesSegmentedControlStyleDefaults;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Objects;

/**
 * Value object that groups all the attributes that represent the state of a andesSegment.
 */
public final class AndesSegmentAttrs {

    public final Drawable icon;

    /**
     * May be null through the main constructor and through copy; the mask constructor turns bit 2
     * into an empty string.
     */
    public final String text;

    public final AndesMoneyAmount moneyAmount;

    public final AndesMoneyAmountDiscount moneyAmountDiscount;

    /**
     * Checked at construction; the mask constructor supplies AndesSegmentStatusDefaults.INSTANCE
     * when bit 16 is set.
     */
    public final AndesSegmentStatus status;

    /**
     * The mask constructor forces this to true when bit 32 is set.
     */
    public final boolean isEnabled;

    public final AndesSegmentedControlStyle style;

    public final String contentDescription;

    /**
     * Kept as a string, not an int; the mask constructor sets it to "0" when bit 256 is set.
     */
    public final String currentPosition;

    /**
     * Set to "0" by the mask constructor when bit 512 is set.
     */
    public final String totalPositions;

    public AndesSegmentAttrs(
            final Drawable icon,
            final String text,
            final AndesMoneyAmount moneyAmount,
            final AndesMoneyAmountDiscount moneyAmountDiscount,
            final AndesSegmentStatus andesSegmentStatus,
            final boolean isEnabled,
            final AndesSegmentedControlStyle andesSegmentedControlStyle,
            final String contentDescription,
            final String andesSegmentCurrentPosition,
            final String andesSegmentTotalPositions) {
        // Only these four arguments are checked; icon, text, moneyAmount, moneyAmountDiscount and
        // contentDescription may be null, and hashCode counts each null one as 0.
        LandingUtils.checkNotNullParameter(andesSegmentStatus, "andesSegmentStatus");
        LandingUtils.checkNotNullParameter(andesSegmentedControlStyle, "andesSegmentedControlStyle");
        LandingUtils.checkNotNullParameter(andesSegmentCurrentPosition, "andesSegmentCurrentPosition");
        LandingUtils.checkNotNullParameter(andesSegmentTotalPositions, "andesSegmentTotalPositions");
        this.icon = icon;
        this.text = text;
        this.moneyAmount = moneyAmount;
        this.moneyAmountDiscount = moneyAmountDiscount;
        this.status = andesSegmentStatus;
        this.isEnabled = isEnabled;
        this.style = andesSegmentedControlStyle;
        this.contentDescription = contentDescription;
        this.currentPosition = andesSegmentCurrentPosition;
        this.totalPositions = andesSegmentTotalPositions;
    }

    // Set bits in mask replace the matching arguments with their defaults.
    public AndesSegmentAttrs(final Drawable icon, String text, AndesMoneyAmount moneyAmount, AndesMoneyAmountDiscount moneyAmountDiscount, AndesSegmentStatus status, boolean isEnabled, String contentDescription, int mask) {
        // Mask bits are 1 icon, 2 text, 4 moneyAmount, 8 moneyAmountDiscount, 16 status, 32
        // isEnabled, 64 style, 128 contentDescription, 256 currentPosition and 512 totalPositions.
        // Example: mask 130 (2 + 128) gives empty text and an empty content description and keeps
        // the other arguments. Style and both positions have no parameter here: bits 64, 256 and
        // 512 supply AndesSegmentedControlStyleDefaults.INSTANCE, "0" and "0", while a clear bit
        // passes null on to the main constructor's checks.
        this((mask & 1) != 0 ? null : icon, (mask & 2) != 0 ? "" : text, (mask & 4) != 0 ? null : moneyAmount,
                (mask & 8) != 0 ? null : moneyAmountDiscount,
                (mask & 16) != 0 ? AndesSegmentStatusDefaults.INSTANCE : status,
                (mask & 32) != 0 ? true : isEnabled,
                (mask & 64) != 0 ? AndesSegmentedControlStyleDefaults.INSTANCE : null,
                (mask & 128) != 0 ? "" : contentDescription, (mask & 256) != 0 ? "0" : null, (mask & 512) != 0 ? "0" : null);
    }

    // Set bits in mask keep the values of the given attrs instead of the matching arguments.
    public static AndesSegmentAttrs copy(AndesSegmentAttrs attrs, Drawable icon, AndesSegmentStatus status, boolean isEnabled, AndesSegmentedControlStyle style, String currentPosition, String totalPositions, int mask) {
        // Bits follow the same layout as the mask constructor, and a set bit takes the field from
        // attrs. Example: mask 80 (16 + 64) keeps status and style from attrs, takes icon,
        // isEnabled and both positions from the arguments, and sets text, moneyAmount,
        // moneyAmountDiscount and contentDescription to null.
        Drawable newIcon = (mask & 1) != 0 ? attrs.icon : icon;
        // text, moneyAmount, moneyAmountDiscount and contentDescription have no argument, so when
        // their bit is clear they always become null.
        String newText = (mask & 2) != 0 ? attrs.text : null;
        AndesMoneyAmount newMoneyAmount = (mask & 4) != 0 ? attrs.moneyAmount : null;
        AndesMoneyAmountDiscount newMoneyAmountDiscount = (mask & 8) != 0 ? attrs.moneyAmountDiscount : null;
        AndesSegmentStatus newStatus = (mask & 16) != 0 ? attrs.status : status;
        boolean newIsEnabled = (mask & 32) != 0 ? attrs.isEnabled : isEnabled;
        AndesSegmentedControlStyle newStyle = (mask & 64) != 0 ? attrs.style : style;
        String newContentDescription = (mask & 128) != 0 ? attrs.contentDescription : null;
        String newCurrentPosition = (mask & 256) != 0 ? attrs.currentPosition : currentPosition;
        String newTotalPositions = (mask & 512) != 0 ? attrs.totalPositions : totalPositions;
        Objects.requireNonNull(attrs);
        // The chosen values must meet the same checks as in the main constructor, whichever source
        // they came from.
        LandingUtils.checkNotNullParameter(newStatus, "andesSegmentStatus");
        LandingUtils.checkNotNullParameter(newStyle, "andesSegmentedControlStyle");
        LandingUtils.checkNotNullParameter(newCurrentPosition, "andesSegmentCurrentPosition");
        LandingUtils.checkNotNullParameter(newTotalPositions, "andesSegmentTotalPositions");
        return new AndesSegmentAttrs(newIcon, newText, newMoneyAmount, newMoneyAmountDiscount, newStatus, newIsEnabled, newStyle, newContentDescription, newCurrentPosition, newTotalPositions);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AndesSegmentAttrs)) {
            return false;
        } else {
            AndesSegmentAttrs otherAttrs = (AndesSegmentAttrs) other;
            // Equal only when all ten fields match: object fields go through LandingUtils.areEqual
            // and isEnabled is compared with ==.
            return LandingUtils.areEqual(this.icon, otherAttrs.icon) && LandingUtils.areEqual(this.text, otherAttrs.text) && LandingUtils.areEqual(this.moneyAmount, otherAttrs.moneyAmount) && LandingUtils.areEqual(this.moneyAmountDiscount, otherAttrs.moneyAmountDiscount) && LandingUtils.areEqual(this.status, otherAttrs.status) && this.isEnabled == otherAttrs.isEnabled && LandingUtils.areEqual(this.style, otherAttrs.style) && LandingUtils.areEqual(this.contentDescription, otherAttrs.contentDescription) && LandingUtils.areEqual(this.currentPosition, otherAttrs.currentPosition) && LandingUtils.areEqual(this.totalPositions, otherAttrs.totalPositions);
        }
    }

    @Override
    public String toString() {
        // The builder, currentPosition, totalPositions and the last labels are handed together to
        // i.n to finish the text.
        return i.n(new StringBuilder().append("AndesSegmentAttrs(andesSegmentIcon=").append(this.icon)
                .append(", andesSegmentText=").append(this.text).append(", andesSegmentMoneyAmount=").append(this.moneyAmount)
                .append(", andesSegmentMoneyAmountDiscount=").append(this.moneyAmountDiscount).append(", andesSegmentStatus=").append(this.status)
                .append(", andesSegmentedControlIsEnabled=").append(this.isEnabled).append(", andesSegmentedControlStyle=").append(this.style)
                .append(", andesSegmentContentDescription=").append(this.contentDescription).append(", andesSegmentCurrentPosition="), this.currentPosition,
                ", andesSegmentTotalPositions=", this.totalPositions, ")");
    }

    @Override
    public final int hashCode() {
        Drawable iconValue = this.icon;
        // Each field that may be null counts as 0, and the hash is multiplied by 31 after each
        // field.
        int result = (iconValue == null ? 0 : iconValue.hashCode()) * 31;
        String textValue = this.text;
        result = (result + (textValue == null ? 0 : textValue.hashCode())) * 31;
        AndesMoneyAmount amountValue = this.moneyAmount;
        result = (result + (amountValue == null ? 0 : amountValue.hashCode())) * 31;
        AndesMoneyAmountDiscount discountValue = this.moneyAmountDiscount;
        result = (result + (discountValue == null ? 0 : discountValue.hashCode())) * 31;
        // status and style are used directly because the constructor checked them.
        result = (this.status.hashCode() + result) * 31;
        result = (result + (this.isEnabled ? 1 : 0)) * 31;
        result = (this.style.hashCode() + result) * 31;
        String description = this.contentDescription;
        result = (result + (description != null ? description.hashCode() : 0)) * 31;
        // currentPosition goes to i.c with the running value and 31, and the hash of
        // totalPositions is added last with no further multiply.
        int withCurrentPosition = i.c(this.currentPosition, result, 31);
        return this.totalPositions.hashCode() + withCurrentPosition;
    }

}
