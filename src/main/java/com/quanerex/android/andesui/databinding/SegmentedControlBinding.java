/*
 * Holds a RelativeLayout root with a left and a right LinearLayout segment and a ThumbView, and
 * returns the root from getRoot.
 */
package com.quanerex.android.andesui.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.quanerex.android.andesui.segmentedcontrol.utils.ThumbView;

public final class SegmentedControlBinding implements ViewBinding {
    public final RelativeLayout root;
    public final LinearLayout leftSegment;
    public final ThumbView thumb;
    public final LinearLayout rightSegment;

    /**
     * The thumb argument sits between the two segments; since both segments are LinearLayout,
     * swapping them at a call site would still compile.
     */
    public SegmentedControlBinding(RelativeLayout rootView, LinearLayout leftSegment, ThumbView thumbView, LinearLayout rightSegment) {
        this.root = rootView;
        this.leftSegment = leftSegment;
        this.thumb = thumbView;
        this.rightSegment = rightSegment;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
