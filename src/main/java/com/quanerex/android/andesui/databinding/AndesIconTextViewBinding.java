package com.quanerex.android.andesui.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quanerex.android.andesui.textview.AndesTextView;

/**
 * Provides widgets to set up text and icons
 */
public final class AndesIconTextViewBinding implements ViewBinding {

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AndesTextView text;

  /**
   * Unlike AndesIconTextBinding, the root here must be a ConstraintLayout. Views are stored as
   * passed, without lookup.
   */
  public AndesIconTextViewBinding(
      @NonNull final ConstraintLayout rootView,
      @NonNull final ImageView icon,
      @NonNull final AndesTextView text) {

    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  /**
   * @return The root view of this instance. You can return it from an Activity, Fragment,
   *     custom view, etc, to make it visible.
   */
  @Override
  @NonNull
  public final View getRoot() {
    final ConstraintLayout root = this.rootView;

    return root;
  }
}
