package com.quanerex.android.andesui.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quanerex.android.andesui.progress.AndesProgressIndicatorIndeterminate;
import com.quanerex.android.andesui.textview.AndesTextView;

/**
 * Holds the views of a progress layout with close and back buttons.
 */
public final class AndesProgressBinding implements ViewBinding {

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final AndesTextView label;

  @NonNull
  public final AndesProgressIndicatorIndeterminate progressIndicator;

  @NonNull
  public final ConstraintLayout progressContainer;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Views are stored as passed, with no lookup or null check. closeButton comes before backButton
   * in the argument order.
   */
  public AndesProgressBinding(
      @NonNull final ConstraintLayout rootView,
      @NonNull final ImageButton closeButton,
      @NonNull final ImageButton backButton,
      @NonNull final ConstraintLayout progressContainer,
      @NonNull final AndesTextView label,
      @NonNull final AndesProgressIndicatorIndeterminate progressIndicator) {

    this.rootView = rootView;
    this.closeButton = closeButton;
    this.backButton = backButton;
    this.progressContainer = progressContainer;
    this.label = label;
    this.progressIndicator = progressIndicator;
  }

  /**
   * @return The root view of this instance. You can return it from an Activity, Fragment,
   *     custom view, etc, to make it visible.
   */
  @Override
  @NonNull
  public final View getRoot() {
    // Always the rootView given to the constructor.
    final ConstraintLayout root = this.rootView;

    return root;
  }
}
