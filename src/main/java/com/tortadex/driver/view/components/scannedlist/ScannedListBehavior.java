/*
 * Bottom-sheet behavior for the scanned list that ignores user drags until setDragEnable(true) has
 * been called, and never reacts to nested scrolling from its content. Touch interception, touch
 * handling and pre-fling pass to the base behavior only while dragEnable is true. The typed
 * nested-scroll callbacks forward to the untyped ones, so both callback forms act alike.
 * Programmatic setState calls are not overridden here.
 */
package com.tortadex.driver.view.components.scannedlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class ScannedListBehavior extends BottomSheetBehavior<ScannedListComponentLayout> {

  /**
   * Defaults to false, so a new behavior blocks dragging until it is enabled.
   */
  private boolean dragEnable;

  public ScannedListBehavior() {
    super();
  }

  public ScannedListBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setDragEnable(boolean dragEnable) {
    this.dragEnable = dragEnable;
  }

  @Override
  public boolean onInterceptTouchEvent(
      CoordinatorLayout parent, ScannedListComponentLayout child, MotionEvent event) {
    // Short-circuit evaluation: when dragging is disabled, the base behavior never sees the event,
    // so it can't start a drag.
    return dragEnable && super.onInterceptTouchEvent(parent, child, event);
  }

  @Override
  public boolean onNestedPreFling(
      CoordinatorLayout coordinatorLayout,
      ScannedListComponentLayout child,
      View target,
      float velocityX,
      float velocityY) {
    return dragEnable && super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
  }

  @Override
  public boolean onTouchEvent(
      CoordinatorLayout parent, ScannedListComponentLayout child, MotionEvent event) {
    return dragEnable && super.onTouchEvent(parent, child, event);
  }

  @Override
  public boolean onStartNestedScroll(
      CoordinatorLayout coordinatorLayout,
      ScannedListComponentLayout child,
      View directTargetChild,
      View target,
      int axes) {
    // Returning false for every nested scroll keeps list scrolling inside the sheet from moving
    // the sheet itself.
    return false;
  }

  @Override
  public void onNestedPreScroll(
      CoordinatorLayout coordinatorLayout,
      ScannedListComponentLayout child,
      View target,
      int dx,
      int dy,
      int[] consumed) {
    // no op
  }

  @Override
  public void onStopNestedScroll(
      CoordinatorLayout coordinatorLayout, ScannedListComponentLayout child, View target) {
    // no op
  }

  @Override
  public boolean onStartNestedScroll(
      CoordinatorLayout coordinatorLayout,
      ScannedListComponentLayout child,
      View directTargetChild,
      View target,
      int axes,
      int type) {
    // The typed overloads delegate to the untyped ones, so touch and non-touch nested scrolls get
    // the same refusal.
    return onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes);
  }

  @Override
  public void onNestedPreScroll(
      CoordinatorLayout coordinatorLayout,
      ScannedListComponentLayout child,
      View target,
      int dx,
      int dy,
      int[] consumed,
      int type) {
    onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
  }

  @Override
  public void onStopNestedScroll(
      CoordinatorLayout coordinatorLayout,
      ScannedListComponentLayout child,
      View target,
      int type) {
    onStopNestedScroll(coordinatorLayout, child, target);
  }

}
