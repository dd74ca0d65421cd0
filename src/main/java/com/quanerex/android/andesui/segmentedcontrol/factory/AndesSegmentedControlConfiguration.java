/*
 * Bundles nine settings for a segmented control into final fields: the segment list, track
 * background drawable, enabled flag, segment weight and width, optional content description,
 * style, the isMeasureWithLargestChildEnabled flag and the initial segment position. The
 * constructor passes segmentList, trackBackground and style to LandingUtils.checkNotNullParameter
 * and stores everything as given. equals and hashCode both cover every field in declaration order,
 * and toString prints each field by name.
 */
package com.quanerex.android.andesui.segmentedcontrol.factory;

import android.graphics.drawable.GradientDrawable;

import com.bugsnag.android.d;
import com.quanerex.android.andesui.segmentedcontrol.style.AndesSegmentedControlStyle;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import unnamed.CameraOptionsHelper;

import java.util.List;

/**
 * Root configuration class that defines the static behaviour of an AndesSegmentedControl
 */
public final class AndesSegmentedControlConfiguration {

    /**
     * Raw list kept by reference and not copied, so edits to the caller's list show up in equals,
     * hashCode and toString.
     */
    public final List segmentList;

    public final GradientDrawable trackBackground;

    public final boolean isEnabled;

    /**
     * Compared in equals with Float.compare, so NaN matches NaN while 0.0f and -0.0f do not match
     * each other.
     */
    public final float segmentWeight;

    public final int segmentWidth;

    public final String contentDescription;

    public final AndesSegmentedControlStyle style;

    public final boolean isMeasureWithLargestChildEnabled;

    public final int segmentInitialPosition;

    public AndesSegmentedControlConfiguration(List segmentList, GradientDrawable trackBackground, boolean isEnabled,
                                       float segmentWeight, int segmentWidth, String contentDescription,
                                       AndesSegmentedControlStyle style, boolean isMeasureWithLargestChildEnabled,
                                       int segmentInitialPosition) {
        // contentDescription is the only reference argument left unchecked; hashCode maps a null
        // description to 0.
        LandingUtils.checkNotNullParameter(segmentList, "segmentList");
        LandingUtils.checkNotNullParameter(trackBackground, "trackBackground");
        LandingUtils.checkNotNullParameter(style, "style");
        this.segmentList = segmentList;
        this.trackBackground = trackBackground;
        this.isEnabled = isEnabled;
        this.segmentWeight = segmentWeight;
        this.segmentWidth = segmentWidth;
        this.contentDescription = contentDescription;
        this.style = style;
        this.isMeasureWithLargestChildEnabled = isMeasureWithLargestChildEnabled;
        this.segmentInitialPosition = segmentInitialPosition;
    }

    @Override
    public String toString() {
        return CameraOptionsHelper.appendObjectAndString(new StringBuilder().append("AndesSegmentedControlConfiguration(segmentList=").append(segmentList)
                .append(", trackBackground=").append(trackBackground).append(", isEnabled=").append(isEnabled)
                .append(", segmentWeight=").append(segmentWeight).append(", segmentWidth=").append(segmentWidth)
                .append(", contentDescription=").append(contentDescription).append(", style=").append(style)
                .append(", isMeasureWithLargestChildEnabled=").append(isMeasureWithLargestChildEnabled)
                .append(", segmentInitialPosition="), segmentInitialPosition, ")");
    }

    @Override
    public final int hashCode() {
        // Combines fields in declaration order with a factor of 31; each boolean adds 1 when true
        // and 0 when false.
        int result = this.segmentList.hashCode() * 31;
        result = (this.trackBackground.hashCode() + result) * 31;
        result = (result + (this.isEnabled ? 1 : 0)) * 31;
        // The float weight goes to d.a together with the running value and 31, and segmentWidth is
        // added to its result before the next multiply.
        result = (d.a(this.segmentWeight, result, 31) + this.segmentWidth) * 31;
        String description = this.contentDescription;
        result = (result + (description == null ? 0 : description.hashCode())) * 31;
        result = (this.style.hashCode() + result) * 31;
        // segmentInitialPosition is added after the final multiply, so it shifts the hash by its
        // own value.
        return (result + (this.isMeasureWithLargestChildEnabled ? 1 : 0)) * 31 + this.segmentInitialPosition;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AndesSegmentedControlConfiguration) {
                AndesSegmentedControlConfiguration other = (AndesSegmentedControlConfiguration) obj;
                // All nine fields must match: object fields use LandingUtils.areEqual,
                // segmentWeight uses Float.compare, and the ints and booleans use ==.
                if (LandingUtils.areEqual(this.segmentList, other.segmentList) && LandingUtils.areEqual(this.trackBackground, other.trackBackground) && this.isEnabled == other.isEnabled && Float.compare(this.segmentWeight, other.segmentWeight) == 0 && this.segmentWidth == other.segmentWidth && LandingUtils.areEqual(this.contentDescription, other.contentDescription) && LandingUtils.areEqual(this.style, other.style) && this.isMeasureWithLargestChildEnabled == other.isMeasureWithLargestChildEnabled && this.segmentInitialPosition == other.segmentInitialPosition) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
