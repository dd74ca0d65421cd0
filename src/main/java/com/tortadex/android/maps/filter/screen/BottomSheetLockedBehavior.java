/*
 * Bottom sheet behavior that ignores gestures: nested scrolls, nested flings and direct touches
 * pass through without moving the sheet, so only code that sets its state can change it. Each
 * gesture hook is final, so a subclass cannot turn dragging back on.
 */
package com.tortadex.android.maps.filter.screen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class BottomSheetLockedBehavior<V extends View> extends BottomSheetBehavior<V> {

  public BottomSheetLockedBehavior() {
    super();
  }

  public BottomSheetLockedBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Leaving consumed untouched hands the whole dy back to the scrolling child, so the sheet never
   * moves with it.
   */
  @Override
  public final void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target,
                                      int dx, int dy, int[] consumed) {
    // prevent other components to collapse bottomsheet
  }

  @Override
  public final void onStopNestedScroll(CoordinatorLayout coordinatorLayout, V child,
                                       View target) {
    //prevent other components to collapse bottomsheet
  }

  /**
   * Returning false means the sheet never claims the touch stream, so drags go to its children.
   */
  @Override
  public final boolean onInterceptTouchEvent(CoordinatorLayout parent, V child,
                                             MotionEvent event) {
    return false;
  }

  @Override
  public final boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
    return false;
  }

  /**
   * The fling is reported as not consumed, so the child flings on its own while the sheet stays
   * put.
   */
  @Override
  public final boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, V child,
                                        View direct,
                                        float velocityX, float velocityY) {
    return false;
  }
}
