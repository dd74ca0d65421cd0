/*
 * Keeps a bottom sheet still under user input by overriding each touch and nested-scroll callback
 * to return false or do nothing, so no drag, fling or scroll moves it. Its position then changes
 * only through code that sets the behavior's state.
 */
package com.tortadex.android.listing.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Bottom sheet behavior that ignores touch and nested scroll input.
 */
public final class ScannedListBehavior extends BottomSheetBehavior {
    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent event) {
        // Returning false here never takes a touch from the child, so taps still reach the sheet's
        // content.
        return false;
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, View child, View target, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed, int type) {
        // Nested scrolling is ignored.
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int axes, int type) {
        // Declining the start means CoordinatorLayout sends no more nested-scroll callbacks to
        // this behavior for that gesture.
        return false;
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int type) {
        // Nested scrolling is ignored.
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, View child, MotionEvent event) {
        return false;
    }

    /**
     * CoordinatorLayout uses this two-argument constructor when the behavior is named in a
     * layout's layout_behavior attribute.
     */
    public ScannedListBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
