package com.quanerex.android.andesui.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quanerex.android.andesui.floatingactionbutton.AndesFloatingActionButton;

/**
 * Holds the root view, its container, the button layout and the floating action button.
 */
public final class AndesFloatingActionButtonBinding implements ViewBinding {

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AndesFloatingActionButton fab;

  @NonNull
  public final View rootView;

  /**
   * Views are stored as passed, with no lookup. rootView is a plain View, so its type is not
   * fixed.
   */
  public AndesFloatingActionButtonBinding(
      @NonNull final View rootView,
      @NonNull final ConstraintLayout container,
      @NonNull final LinearLayout buttonLayout,
      @NonNull final AndesFloatingActionButton fab) {

    this.rootView = rootView;
    this.container = container;
    this.buttonLayout = buttonLayout;
    this.fab = fab;
  }

  /**
   * @return The root view of this instance. You can return it from an Activity, Fragment,
   *     custom view, etc, to make it visible.
   */
  @Override
  @NonNull
  public final View getRoot() {

    // Returns the rootView given to the constructor, not container.
    return this.rootView;
  }
}
