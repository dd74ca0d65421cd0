/*
 * Extends the bottom-sheet behaviour of the scanned-labels panel so that dragging, touch handling
 * and nested scrolling all depend on one flag. While the flag is false, touch interception and
 * handling report false and the guarded nested-scroll callbacks skip the base behaviour, so the
 * sheet moves only when code sets its state. Pre-scroll and the older nested-scroll overloads are
 * no-ops whatever the flag.
 */
package com.tortadex.driver.step.scanner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class ScannedLabelsBehavior extends BottomSheetBehavior<ScannedLabelsView> {
    /**
     * Starts false, so the sheet cannot be dragged until setDragEnable(true) is called.
     */
    private boolean dragEnable;

    public ScannedLabelsBehavior() {
        super();
    }

    public ScannedLabelsBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, ScannedLabelsView child, MotionEvent event){
        // Short-circuit evaluation means the base behaviour is not called at all while disabled,
        // so it never sees the event stream.
        return dragEnable && super.onInterceptTouchEvent(parent, child, event);
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, ScannedLabelsView child, View target, float velocityX, float velocityY) {
        return dragEnable && super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }
    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull ScannedLabelsView child,
                               @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                               int dyUnconsumed, int type) {
        if(dragEnable){
            super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        }
    }
    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, ScannedLabelsView child, MotionEvent event){
        return dragEnable && super.onTouchEvent(parent, child, event);
    }
    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull ScannedLabelsView child,
                                       @NonNull View directTargetChild, @NonNull View target, int axes, int type){
        // Returning false means the coordinator layout does not route the rest of this nested
        // scroll to the sheet.
        return dragEnable && super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
    }
    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, ScannedLabelsView child, View target, int type) {
        if(dragEnable){
            super.onStopNestedScroll(coordinatorLayout, child, target, type);
        }
    }
    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, ScannedLabelsView child, View target, int dx, int dy, int[] consumed) {}

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, ScannedLabelsView child, View directTargetChild, View target, int nestedScrollAxes) {
        return false;
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, ScannedLabelsView child, View target) {}

    public void setDragEnable(boolean dragEnable) {
        this.dragEnable = dragEnable;
    }
}
