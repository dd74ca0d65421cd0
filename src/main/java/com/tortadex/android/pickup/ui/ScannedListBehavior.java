/*
 * Attaches bottom-sheet behavior to a ScannedListComponentLayout inside a CoordinatorLayout but
 * switches off its gesture handling. Every touch and nested-scroll override only checks its
 * arguments for null and then declines: it returns false or consumes nothing. None of them calls
 * the BottomSheetBehavior implementation, so drags and nested scrolls neither move nor settle the
 * sheet.
 */
package com.tortadex.android.pickup.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class ScannedListBehavior extends BottomSheetBehavior<ScannedListComponentLayout> {

  /**
   * The (Context, AttributeSet) constructor is the one CoordinatorLayout uses when the behavior is
   * named in a layout XML attribute.
   */
  public ScannedListBehavior(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    LandingUtils.checkParameterNotNull(context, "context");
  }

  @Override
  public final boolean onInterceptTouchEvent(CoordinatorLayout coordinatorLayout, ScannedListComponentLayout child, MotionEvent motionEvent) {
    LandingUtils.checkParameterNotNull(coordinatorLayout, "parent");
    LandingUtils.checkParameterNotNull(motionEvent, "event");
    return false;
  }

  @Override
  public final boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, ScannedListComponentLayout child, View target, float velocityX, float velocityY) {
    LandingUtils.checkParameterNotNull(coordinatorLayout, "coordinatorLayout");
    LandingUtils.checkParameterNotNull(target, "target");
    return false;
  }

  @Override
  public final void onNestedPreScroll(CoordinatorLayout coordinatorLayout, ScannedListComponentLayout child, View target, int dx, int dy, int[] consumed) {
    LandingUtils.checkParameterNotNull(coordinatorLayout, "coordinatorLayout");
    LandingUtils.checkParameterNotNull(target, "target");
    LandingUtils.checkParameterNotNull(consumed, "consumed");
  }

  /**
   * Returning false means CoordinatorLayout does not pick this behavior for the nested scroll. The
   * pre-scroll and stop callbacks here are therefore not reached from a nested scroll the child
   * starts.
   */
  @Override
  public final boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, ScannedListComponentLayout child, View directTargetChild, View target, int axes) {
    LandingUtils.checkParameterNotNull(coordinatorLayout, "coordinatorLayout");
    LandingUtils.checkParameterNotNull(directTargetChild, "directTargetChild");
    LandingUtils.checkParameterNotNull(target, "target");
    return false;
  }

  @Override
  public final void onStopNestedScroll(CoordinatorLayout coordinatorLayout, ScannedListComponentLayout child, View target) {
    LandingUtils.checkParameterNotNull(coordinatorLayout, "coordinatorLayout");
    LandingUtils.checkParameterNotNull(target, "target");
  }

  /**
   * Returning false here and in onInterceptTouchEvent leaves every touch to the child views.
   */
  @Override
  public final boolean onTouchEvent(CoordinatorLayout coordinatorLayout, ScannedListComponentLayout scannedListComponentLayout, MotionEvent motionEvent) {
    LandingUtils.checkParameterNotNull(coordinatorLayout, "parent");
    LandingUtils.checkParameterNotNull(scannedListComponentLayout, "child");
    LandingUtils.checkParameterNotNull(motionEvent, "event");
    return false;
  }
}
