/*
 * Holds five integer padding values for a segment: paddingLeft, paddingRight, paddingTop,
 * paddingBottom and textIconPaddingLeft. The static copy builds a new config from an existing one
 * and a bit mask, where a set bit keeps the existing value. equals and hashCode both cover all
 * five fields in declaration order, and toString prints them by name.
 */
package com.quanerex.android.andesui.segmentedcontrol.segment.factory;

import androidx.camera.core.processing.i;

import unnamed.CameraOptionsHelper;

/**
 * Value object that groups all the configurations that represent the behaviour of a andesSegment.
 */
public final class AndesSegmentConfig {
    public final int paddingLeft;
    public final int paddingRight;
    public final int paddingTop;
    public final int paddingBottom;
    public final int textIconPaddingLeft;

    public AndesSegmentConfig(int paddingLeft, int paddingRight, int paddingTop, int paddingBottom, int textIconPaddingLeft) {
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
        this.paddingTop = paddingTop;
        this.paddingBottom = paddingBottom;
        this.textIconPaddingLeft = textIconPaddingLeft;
    }

    // Set bits in mask keep the values of the given config instead of the matching arguments.
    public static AndesSegmentConfig copy(AndesSegmentConfig config, int paddingLeft, int paddingRight, int paddingBottom, int textIconPaddingLeft, int mask) {
        // Mask bits are 1 paddingLeft, 2 paddingRight, 4 paddingTop, 8 paddingBottom and 16
        // textIconPaddingLeft. Example: mask 4 with arguments 8, 8, 12, 4 gives left 8, right 8,
        // top from config, bottom 12 and textIconPaddingLeft 4.
        int newPaddingLeft = (mask & 1) != 0 ? config.paddingLeft : paddingLeft;
        int newPaddingRight = (mask & 2) != 0 ? config.paddingRight : paddingRight;
        // There is no paddingTop argument, so when bit 4 is clear top padding always becomes 0.
        int newPaddingTop = (mask & 4) != 0 ? config.paddingTop : 0;
        int newPaddingBottom = (mask & 8) != 0 ? config.paddingBottom : paddingBottom;
        int newTextIconPaddingLeft = (mask & 16) != 0 ? config.textIconPaddingLeft : textIconPaddingLeft;
        return new AndesSegmentConfig(newPaddingLeft, newPaddingRight, newPaddingTop, newPaddingBottom, newTextIconPaddingLeft);
    }

    @Override
    public String toString() {
        StringBuilder builder = i.t("AndesSegmentConfig(segmentPaddingLeft=", this.paddingLeft, ", segmentPaddingRight=", this.paddingRight,
                ", segmentPaddingTop=");
        i.A(builder, this.paddingTop, ", segmentPaddingBottom=", this.paddingBottom, ", textIconPaddingLeft=");
        return CameraOptionsHelper.appendObjectAndString(builder, this.textIconPaddingLeft, ")");
    }

    @Override
    public final int hashCode() {
        // Nests the fields with a factor of 31. Example: paddings 1, 2, 3, 4, 5 give 33, then
        // 1026, then 31810, then 986110, and adding 5 gives 986115.
        return ((((this.paddingLeft * 31 + this.paddingRight) * 31 + this.paddingTop) * 31 + this.paddingBottom) * 31) + this.textIconPaddingLeft;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AndesSegmentConfig) {
                AndesSegmentConfig other = (AndesSegmentConfig) obj;
                // Equal only when all five ints match, which are the same fields hashCode uses.
                if (this.paddingLeft == other.paddingLeft && this.paddingRight == other.paddingRight && this.paddingTop == other.paddingTop && this.paddingBottom == other.paddingBottom && this.textIconPaddingLeft == other.textIconPaddingLeft) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
