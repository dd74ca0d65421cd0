/*
 * Declares an empty final class that has no fields or methods.
 */
package com.quanerex.android.andesui.segmentedcontrol.segment.accessibility;

public final class SegmentAccessibility {
}
