/*
 * Attaches to a bottom sheet and blocks all user movement of it. It never intercepts or handles
 * touch events, refuses nested pre-flings, and does nothing on nested pre-scroll or when a nested
 * scroll stops, so neither a finger nor a nested scrolling child can drag the sheet. Both
 * constructors are kept so the behavior can be built in code or inflated from layout attributes.
 */
package com.quanerex.android.maps.filter.screen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class BottomSheetLockedBehavior<V extends View> extends BottomSheetBehavior<V> {

    public BottomSheetLockedBehavior() {
    }

    public BottomSheetLockedBehavior(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(
        final CoordinatorLayout parent, final V child, final MotionEvent event) {
        // Returning false keeps the parent from sending the gesture to this behavior, so a drag
        // never starts here.
        return false;
    }

    @Override
    public final boolean onTouchEvent(
        final CoordinatorLayout parent, final V child, final MotionEvent event) {
        return false;
    }

    @Override
    public final boolean onNestedPreFling(
        final CoordinatorLayout coordinatorLayout, final V child,
        final View target, final float velocityX, final float velocityY) {
        return false;
    }

    /**
     * Leaving consumed untouched gives the whole scroll distance back to the nested scrolling
     * child, so the sheet never moves with it.
     */
    @Override
    public final void onNestedPreScroll(
        final CoordinatorLayout coordinatorLayout, final V child,
        final View target, final int dx, final int dy, final int[] consumed) {

    }

    @Override
    public final void onStopNestedScroll(
        final CoordinatorLayout coordinatorLayout, final V child, final View target) {

    }
}
